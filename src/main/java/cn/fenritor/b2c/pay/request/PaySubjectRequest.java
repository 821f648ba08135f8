/*
 * Asks for the payment subjects on offer for one scene type. PayActivity sends it through
 * queryPaySubject and reads the answer as PaySubjectResponse.
 */
package cn.fenritor.b2c.pay.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class PaySubjectRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String sceneType;
    /**
     * Defaults to "ADM", matching PayRequest's default.
     */
    private String platform="ADM";
    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public String getSceneType() {
        return sceneType;
    }
    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
