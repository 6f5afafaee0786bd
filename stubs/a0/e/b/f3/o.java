// Stand-in for a camera library's capture configuration, which no served package holds under
// this name: it keeps the quirks and options it is made with.
package a0.e.b.f3;

public class o {

    public final a0.e.b.f3.w1.b_2 quirks;
    public final a0.e.b.f3.w1.a options;

    public o(a0.e.b.f3.w1.b_2 quirks, a0.e.b.f3.w1.a options) {
        this.quirks = quirks;
        this.options = options;
    }
}
