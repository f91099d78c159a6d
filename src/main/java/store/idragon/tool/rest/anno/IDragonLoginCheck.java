package store.idragon.tool.rest.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记方法登陆检查
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IDragonLoginCheck {

    /**
     * 登陆方式
     * <p>
     * 有些系统可能会有多个登陆方式,所以需要设置对应的登陆服务
     */
    String checkServer() default "";

    /**
     * 登陆成功后跳转页面
     * <p>
     * 没有设置的话，设置为当前访问的url
     */
    String successUrl() default "";
}
