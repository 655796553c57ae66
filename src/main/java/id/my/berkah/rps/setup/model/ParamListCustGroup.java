/*
 * Holds the filters for the customer-group list query run by getListMapCust: item and customer
 * keywords plus three payment values. Every field is public and also has a getter and setter, so
 * callers can set it either way.
 */
package id.my.berkah.rps.setup.model;

public class ParamListCustGroup {
	
	public String item; 
	public String cust;
	/**
	 * How payEqual, payNotEqual and payStatus narrow the result is decided by the mapped query,
	 * not here.
	 */
	public String payEqual; 
	public String payNotEqual;
	public String payStatus;
	
	public String getPayEqual() {
		return payEqual;
	}
	public void setPayEqual(String payEqual) {
		this.payEqual = payEqual;
	}
	public String getPayNotEqual() {
		return payNotEqual;
	}
	public void setPayNotEqual(String payNotEqual) {
		this.payNotEqual = payNotEqual;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getCust() {
		return cust;
	}
	public void setCust(String cust) {
		this.cust = cust;
	} 
	

}
