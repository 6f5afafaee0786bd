// Stand-in for a camera library's capture stage, which no served package holds under this name.
package a0.e.b.f3;

public class v1 {
}
