// Part of the RxHttp stand-in (as the app calls it): a request whose answer is parsed into a
// class; g binds it to a lifecycle scope from com.rxjava.rxlife.h_2.c(owner).
package l.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

public class ParsedRequest<T> {
    private final r request;
    private final Class<T> type;

    ParsedRequest(r request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        return new f_2<>(scope, () -> request.execute(type));
    }
}
