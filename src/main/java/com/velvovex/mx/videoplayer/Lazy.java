package com.velvovex.mx.videoplayer;

/**
 * Holds one instance, made by its Provider with the application Context on first use.
 */
public class Lazy<T>
{

    private final Provider provider;
    private T instance;

    public Lazy(Provider provider)
    {
        this.provider = provider;
    }

    /**
     * The instance, made on the first call and shared after; tag names the caller in the log.
     */
    @SuppressWarnings("unchecked")
    public synchronized T create(String tag)
    {
        if (instance == null)
        {
            instance = (T) provider.create(AppContext.get());
            Logger.d("Lazy", "created for " + tag);
        }
        return instance;
    }

}
