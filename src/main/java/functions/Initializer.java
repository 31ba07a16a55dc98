package functions;

import kotlin.jvm.functions.Function1;

/**
 * Creates a value from one argument, through invoke(Object).
 */
public interface Initializer extends Function1<Object, Object> {
}
