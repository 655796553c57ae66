/*
 * Carries one update, addressed by iD, into masterMapCustGroupOnUpdate and brings outError and
 * outMessage back. RPSImplTest sets only iD, the payment values and the user and leaves item and
 * customer group null. It expects outError 1 for an expired iD and for an iD with no row.
 */
package id.my.berkah.rps.setup.model;

/**
 * Parameter of masterMapCustGroupOnUpdate. The call writes outError and outMessage back into it.
 */
public class ParamCustUpdate {

	public String iD;
	public String itemId;
	public String custGroupId;
	public String payEqual;
	public String payNotEqual;
	public String payStatus;
	public String userId;
	public int outError;
	public String outMessage;

	public void setiD(String iD) {
		this.iD = iD;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setCustGroupId(String custGroupId) {
		this.custGroupId = custGroupId;
	}
	public void setPayEqual(String payEqual) {
		this.payEqual = payEqual;
	}
	public void setPayNotEqual(String payNotEqual) {
		this.payNotEqual = payNotEqual;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getOutError() {
		return outError;
	}
	public void setOutError(int outError) {
		this.outError = outError;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}

}
