package app.di;

/** A provider of one binding of the graph (ProviderFactory). */
public interface ProviderProxy<T> extends dagger.internal.Provider<T> {
}
