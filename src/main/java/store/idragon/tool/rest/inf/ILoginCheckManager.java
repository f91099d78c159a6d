package store.idragon.tool.rest.inf;

/**
 * 管理可以使用的登陆方式
 *
 */
public interface ILoginCheckManager {

    /**
     * 获取登陆方式
     *
     * @param checkServerName 登陆方式名称
     */
    ILoginCheck getCheckerServer(String checkServerName);
}
