// Stand-in for the base class of b.c.a.a, which no served package holds under this name.
package b.c.a.o;

public abstract class a {
}
