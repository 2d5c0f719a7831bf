package commonlibrary.response;

/**
 * Marks the result of a request; error results travel on the event bus under this type.
 */
public interface DataParser<T> {
}
