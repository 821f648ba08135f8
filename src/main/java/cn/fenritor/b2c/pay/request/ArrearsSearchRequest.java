/*
 * Empty request type that adds nothing to BaseRequest, so it carries only the inherited fields.
 */
package cn.fenritor.b2c.pay.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class ArrearsSearchRequest extends BaseRequest {

}
