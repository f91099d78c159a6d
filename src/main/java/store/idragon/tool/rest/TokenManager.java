package store.idragon.tool.rest;

import store.idragon.tool.base.inf.IKeyValueHolder;

/**
 * The token manager
 * 
 */
public class TokenManager<T> {
    /**
     * Token data lives only in the supplied holder.
     */
    private IKeyValueHolder<T> dataHolder;

    /**
     * constructor
     * 
     * @param dataHolder data holder
     */
    public TokenManager(IKeyValueHolder<T> dataHolder) {
        this.dataHolder = dataHolder;
    }

    /**
     * store the data for the specified token
     * 
     * @param token the token
     * @param data the token data
     */
    public void storeToken(String token, T data) {
        dataHolder.store(token, data);
    }

    /**
     * look up the data stored for the token
     * 
     * @param token the token
     * @return the data held for the token
     */
    public T validToken(String token) {
        // Only a lookup: the holder's result for the token is returned as is, with no further
        // check here.
        return dataHolder.get(token);
    }
}
