// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

    /**
     * 判断字符串是否为空白
     *
     * @param str 字符串
     * @return true：null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
