/*
 * One row of the customer-group lookup returned by getcustcode, holding the group's id, code and
 * description as strings. Every field is public and has a getter and setter.
 */
package id.my.berkah.rps.setup.model;

public class ParamlovCustomerCode {

	public String customergroupid; 
	public String customergroupcode;
	public String description;
	public String getCustomergroupid() {
		return customergroupid;
	}
	public void setCustomergroupid(String customergroupid) {
		this.customergroupid = customergroupid;
	}
	public String getCustomergroupcode() {
		return customergroupcode;
	}
	public void setCustomergroupcode(String customergroupcode) {
		this.customergroupcode = customergroupcode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
