// Stand-in for the base library store.idragon.tool.base, which is not to be had here:
// only the members that this library calls.
package store.idragon.tool.base.dto.result;

/**
 * 返回代码及其说明
 *
 */
public interface ICodeMessage {

    /**
     * 返回代码
     */
    String getCode();

    /**
     * 代码说明
     */
    String getMessage();
}
