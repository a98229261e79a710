package c.g.j;

/**
 * The one-method callback that presenters and views take.
 */
public interface a<T> {

    void a(T value);

}
