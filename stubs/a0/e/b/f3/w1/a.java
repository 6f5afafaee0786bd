// Stand-in for a camera library's capture options, which no served package holds under this name.
package a0.e.b.f3.w1;

public class a {
}
