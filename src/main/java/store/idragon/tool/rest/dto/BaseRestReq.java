package store.idragon.tool.rest.dto;

import java.io.Serializable;

/**
 * Rest接口服务的请求基类
 *
 */
public class BaseRestReq implements Serializable {
}
