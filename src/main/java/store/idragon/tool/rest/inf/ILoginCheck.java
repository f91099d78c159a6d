package store.idragon.tool.rest.inf;

import javax.servlet.http.HttpServletRequest;

/**
 * 登陆检查的接口服务
 * <p>
 * 不同系统可能有多个不同的登陆检查方式
 *
 */
public interface ILoginCheck {
    /**
     * 判断是否登录
     *
     * @return true：已登录；false：未登录
     */
    boolean isLogin(HttpServletRequest request);

    /**
     * 未登录跳转页面
     *
     * @param successUrl 成功后的跳转页面
     * @param request    请求参数
     * @param returnType 请求返回参数类型
     * @return 跳转页面
     */
    String noLogin(String successUrl, HttpServletRequest request, Class<?> returnType);

    /**
     * 未登录返回内容
     *
     * @param successUrl 成功后的跳转页面
     * @param request    请求参数
     * @param returnType 请求返回参数类型
     * @return 返回内容
     */
    Object noLoginResponseBody(String successUrl, HttpServletRequest request, Class<?> returnType);
}
