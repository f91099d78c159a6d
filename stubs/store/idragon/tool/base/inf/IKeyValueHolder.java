// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base.inf;

/**
 * 键值数据的存储，由调用方提供实现
 *
 * @param <T> 数据类型
 */
public interface IKeyValueHolder<T> {

    /**
     * 存储数据
     *
     * @param key  键
     * @param data 数据
     */
    void store(String key, T data);

    /**
     * 获取数据
     *
     * @param key 键
     * @return 键对应的数据，没有时为null
     */
    T get(String key);
}
