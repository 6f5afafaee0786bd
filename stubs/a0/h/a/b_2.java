// Stand-in for the completer of a pending result (a futures library's), which no served package
// holds under this name: it keeps the exception the result failed with.
package a0.h.a;

public class b_2 {

    public Throwable exception;

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
