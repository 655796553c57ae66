package id.my.berkah.rps.setup.model;

/**
 * Parameter of masterMapCustGroupExpired. The call writes error and outMessage back into it.
 */
public class ParamCustExpired {

	public String userId;
	public String iD;
	public int error;
	public String outMessage;

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setiD(String iD) {
		this.iD = iD;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}

}
