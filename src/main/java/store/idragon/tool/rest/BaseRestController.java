/*
 * Base class for REST controllers, giving each subclass a logger named after its runtime class and
 * the injected current HTTP request.
 */
package store.idragon.tool.rest;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseRestController {
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	protected HttpServletRequest request;

}
