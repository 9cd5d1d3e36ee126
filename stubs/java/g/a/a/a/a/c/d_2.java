// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemClickListener (as the app calls it).
package g.a.a.a.a.c;

import android.view.View;

public interface d_2 {
    void a(g.a.a.a.a.a<?, ?> adapter, View view, int position);
}
