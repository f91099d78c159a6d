package store.idragon.tool.rest.dto;

import java.io.Serializable;

/**
 * Rest接口服务的返回基类
 *
 */
public class BaseRestRespInfo implements Serializable {

}
