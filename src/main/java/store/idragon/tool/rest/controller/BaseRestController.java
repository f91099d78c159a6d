/*
 * Base for REST controllers, giving subclasses a logger named for the concrete subclass and the
 * current request injected by Spring.
 */
package store.idragon.tool.rest.controller;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 基础Rest服务控制器
 *
 */
public class BaseRestController {

    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    protected HttpServletRequest request;
}
