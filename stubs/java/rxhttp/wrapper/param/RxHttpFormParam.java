// Stand-in for RxHttp's generated form request (as the app calls it): add puts a form field.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    public RxHttpFormParam add(String key, Object value) {
        form.put(key, String.valueOf(value));
        return this;
    }
}
