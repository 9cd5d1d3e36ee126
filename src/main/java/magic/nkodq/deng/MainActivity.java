package magic.nkodq.deng;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

import magic.nkodq.deng.base.BaseActivity;
import magic.nkodq.deng.fragment.HomeFrament;
import magic.nkodq.deng.fragment.Main1Fragment;
import magic.nkodq.deng.fragment.SettingFragment;
import magic.nkodq.deng.fragment.Tab2Frament;
import magic.nkodq.deng.fragment.Tab4Fragment;

/**
 * Main screen: the five tabs' fragments in one container, switched by the tab bar below it.
 */
public class MainActivity extends BaseActivity {
    /**
     * In the order of the tab bar's TextViews.
     */
    private static final List<Class<? extends Fragment>> TAB_FRAGMENTS = Arrays.asList(HomeFrament.class,
            Main1Fragment.class, Tab2Frament.class, SettingFragment.class, Tab4Fragment.class);

    /**
     * Same order as TAB_FRAGMENTS; index i pairs with the fragment tag "tab" + i.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_color),
                findViewById(R.id.tab_tools), findViewById(R.id.tab_setting), findViewById(R.id.tab_about)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied per iteration because the lambda needs an effectively final value.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // Always starts on the first tab, even after a recreation that had another tab showing.
        showTab(0);
    }

    /**
     * Adds the tab's fragment the first time it is chosen and hides the others. Fragments are
     * found by tag, so those the system restores after a recreation are reused, not added twice.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // Added by class, so the FragmentManager creates the instance; the tag is what
                    // later calls look it up by.
                    transaction.add(R.id.container, TAB_FRAGMENTS.get(i), null, "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Only the chosen tab's label is black; every other label is Color.GRAY.
            tabs[i].setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // Committed at once so a quick second tap already finds the fragment by its tag.
        transaction.commitNow();
    }
}
