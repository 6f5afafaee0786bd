/*
 * Abstract base adding one abstract method that returns a set of classes.
 */
package b.c.a;

import java.util.Set;

public abstract class a extends b.c.a.o.a {
    public abstract Set<Class<?>> a();
}
