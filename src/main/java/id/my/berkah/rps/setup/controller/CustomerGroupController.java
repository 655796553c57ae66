/*
 * Drives the modal window that maps one item to one customer group: it creates the mapping,
 * updates it, or marks it expired through RPSImpl. Hidden text boxes paymentvalue1, paymentvalue2,
 * choiceAlloc1, flag and id_2 carry state between calls. initWin copies them into the checkboxes
 * and radios when the window is created, the onCheck handlers copy user changes back, and onInsert
 * reads them. A flag of NEW makes a save insert, and any other value makes it update. The item and
 * customer group fields are filled from two lookup dialogs opened as modal windows.
 */
package id.my.berkah.rps.setup.controller;

import id.my.berkah.rps.setup.implement.RPSImpl;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamCustInsert;
import id.my.berkah.rps.setup.model.ParamCustUpdate;
import id.my.berkah.util.ParameterGlobal;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

public class CustomerGroupController extends SelectorComposer<Component> {
	/**
	 * Read once per composer instance; index 0 gives the user id sent with every insert, update
	 * and expiry call.
	 */
	private String[] global = ParameterGlobal.getParameterGlobal();
	String userId = global[0];
	String responsibilityId = global[2];
	private static final long serialVersionUID = 1L;

	/**
	 * flag holds NEW for a fresh mapping; id_2 holds the mapping id sent with update and expiry,
	 * and after an insert it is set from the returned id.
	 */
	@Wire
	Textbox itemcode, custgroupid, itemid, itemdescription, customerCode, customerGroup, paymentvalue1, paymentvalue2,
			choiceAlloc1, flag, id_2;

	@Wire
	Textbox expireddate;

	@Wire
	Textbox expiredby;

	@Wire
	Button btnItemFind;

	@Wire
	Button btnCustomerFind;

	@Wire
	Button btnExpire;

	@Wire
	Checkbox paymentequals;

	@Wire
	Checkbox paymentnonequals;

	@Wire
	Checkbox checkItem;

	@Wire
	Radio choiceAlloc;

	@Wire
	Radio rpaid;

	@Wire
	Radio rpayment;

	@Wire
	Window win_rps_customergroup;

	@Wire
	Label nol;

	@Wire
	Label lebih0;

	@Wire
	Label rpayment1;

	@Wire
	Label rpaid1;

	@Listen("onClick=#btnItemFind")
	public void btnlov() {
		Window window = (Window) Executions.createComponents("/rps/lov/lov_itemCode.zul", null, null);
		window.doModal();
	}

	@Listen("onClick=#btnCustomerFind")
	public void customer() {
		Window window = (Window) Executions.createComponents("/rps/lov/lov_groupcustomer.zul", null, null);
		window.doModal();
	}

	@Listen("onClick=#btnNew")
	public void New() {
		// Resets to insert mode; the radios and the hidden paymentvalue and choiceAlloc1 boxes
		// keep their current values.
		flag.setText("NEW");
		itemid.setText("");
		itemcode.setText("");
		itemdescription.setText("");
		custgroupid.setText("");
		customerCode.setText("");
		customerGroup.setText("");
		btnItemFind.setDisabled(false);
		btnExpire.setDisabled(true);
		paymentequals.setChecked(false);
		paymentnonequals.setChecked(false);
	}

	@Listen("onClick=#btnClose")
	public void tutup() {
		Messagebox.show("Are you sure to exit?", "Question", Messagebox.OK | Messagebox.CANCEL, Messagebox.QUESTION,
				new EventListener() {
					public void onEvent(Event e) {
						// Only OK detaches the window; Cancel leaves it open unchanged.
						if (Messagebox.ON_OK.equals(e.getName())) {
							win_rps_customergroup.detach();
						} else if (Messagebox.ON_CANCEL.equals(e.getName())) {
							// Cancel was clicked
						}
					}
				});
	}

	@Listen("onClick =#btnExpire")
	public void onExpiry() {
		// Expiry is offered only when both the item code and the customer code are filled;
		// otherwise the click does nothing and shows no message.
		if (isComplete()) {

			EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
				@Override
				public void onEvent(Messagebox.ClickEvent event) throws Exception {
					if (Messagebox.Button.YES.equals(event.getButton())) {
						RPSImpl proc = new RPSImpl();

						ParamCustExpired param = new ParamCustExpired();

						param.setUserId(userId);
						param.setiD(id_2.getText());
						// The record is identified by id_2 alone; the returned message is shown
						// and the window closes whatever the result.
						ParamCustExpired out = (ParamCustExpired) proc.masterMapCustGroupExpired(param);
						Messagebox.show(out.getOutMessage(), "Location : Message", Messagebox.OK,
								Messagebox.EXCLAMATION);
						win_rps_customergroup.detach();
					}
				}
			};

			Messagebox.show("Apakah benar data ini mau di Expiry ?", "Expiry Data",
					new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.QUESTION,
					clickListener);
		}

	}

	/**
	 * Checks the visible text only, not the hidden ids; a field holding only spaces counts as
	 * filled.
	 */
	private boolean isComplete() {
		if (itemcode.getText().equals("")) {
			return false;
		}
		if (customerCode.getText().equals("")) {
			return false;
		}
		return true;
	}

	@Listen("onCreate =#win_rps_customergroup")
	public void initWin() {

		// Anything other than exactly T, including an empty box, leaves the checkbox clear.
		if (paymentvalue1.getText().equals("T")) {
			paymentequals.setChecked(true);
		} else {
			paymentequals.setChecked(false);
		}

		if (paymentvalue2.getText().equals("T")) {
			paymentnonequals.setChecked(true);
		} else {
			paymentnonequals.setChecked(false);
		}

		// Exactly one radio ends up checked: value 1 picks rpaid, and every other value picks
		// rpayment.
		if (choiceAlloc1.getText().equals("1")) {
			rpaid.setChecked(true);
		} else {
			rpayment.setChecked(true);
		}

		// Expiry is enabled for any flag other than NEW, such as EDIT.
		if (flag.getText().equals("NEW")) {
			btnExpire.setDisabled(true);

		} else {
			btnExpire.setDisabled(false);

		}

	}

	@Listen("onClick = #btnSave")
	public void onInsert() {

		// Builds the confirmation text; for example, the equal box checked with rpaid gives a
		// prompt listing Payment Value = 0 and Status Payment = Paid?, and with neither box
		// checked only the status part is added.
		String v = "";

		if (paymentequals.isChecked()) {
			v += "\nPayment Value = 0 \n ";
		}
		if (paymentnonequals.isChecked()) {
			v += "Payment Value >= 0 \n";
		}

		if (rpaid.isChecked()) {
			v += " with Status Payment = Paid? ";
		}

		if (rpayment.isChecked()) {
			v += " with Status Payment = Payment in progress ? ";
		}

		Messagebox.show("are you sure want to save " + v, "Question", Messagebox.OK | Messagebox.CANCEL,
				Messagebox.QUESTION, new EventListener() {
					public void onEvent(Event e) {
						if (Messagebox.ON_OK.equals(e.getName())) {
							// Enabled before the service call; the insert path turns it off again
							// if the call reports error 1.
							btnExpire.setDisabled(false);
							if (flag.getText().equals("NEW")) {

								RPSImpl proc = new RPSImpl();

								ParamCustInsert param = new ParamCustInsert();

								param.setItemId(itemid.getText());
								param.setCustGroupId(custgroupid.getText());
								// Insert reads the controls directly and sends T or F for each
								// checkbox.
								if (paymentequals.isChecked()) {
									param.setPayEqual("T");
								} else {
									param.setPayEqual("F");
								}

								if (paymentnonequals.isChecked()) {
									param.setPayNotEqual("T");

								} else {
									param.setPayNotEqual("F");

								}

								// If neither radio is checked, the status is left unset on the
								// parameter.
								if (rpaid.isChecked()) {
									param.setPayStatus("1");
								} else if (rpayment.isChecked()) {
									param.setPayStatus("2");
								}

								param.setUserId(userId);

								ParamCustInsert out = (ParamCustInsert) proc.masterMapCustGroupOnInsert(param);

								// The returned id is stored even on error, so a later save or
								// expiry in this still-open window uses it.
								id_2.setText(out.getiD());

								// Error 1 keeps the window open for correction; any other code
								// closes it after the message.
								if (out.getOutError() == 1) {
									Messagebox.show(out.getOutMessage(), "Mapping Customer Group : Message",
											Messagebox.OK, Messagebox.EXCLAMATION);
									btnExpire.setDisabled(true);
								} else {
									Messagebox.show(out.getOutMessage(), "Mapping Customer Group : Message",
											Messagebox.OK, Messagebox.EXCLAMATION);
									win_rps_customergroup.detach();
								}

							} else {

								// A non-empty expired-by value blocks the update and the window
								// stays open.
								if (!expiredby.getText().equals("")) {
									Messagebox.show("Data sudah di expire");
								} else {

									RPSImpl proc = new RPSImpl();

									ParamCustUpdate param = new ParamCustUpdate();
									param.setiD(id_2.getText());
									param.setItemId(itemid.getText());
									param.setCustGroupId(custgroupid.getText());

									// Update sends the hidden box values rather than the controls;
									// the onCheck handlers keep them in step with the checkboxes
									// and radio.
									param.setPayEqual(paymentvalue1.getText());
									param.setPayNotEqual(paymentvalue2.getText());
									param.setPayStatus(choiceAlloc1.getText());
									param.setUserId(userId);
									ParamCustUpdate out = (ParamCustUpdate) proc.masterMapCustGroupOnUpdate(param);

									if (out.getOutError() == 1) {
										Messagebox.show(out.getOutMessage(), "Mapping Customer Group : Message",
												Messagebox.OK, Messagebox.EXCLAMATION);
									} else {
										Messagebox.show(out.getOutMessage(), "Mapping Customer Group : Message",
												Messagebox.OK, Messagebox.EXCLAMATION);
										win_rps_customergroup.detach();
									}

								}

							}

							// Ok was clicked
						} else if (Messagebox.ON_CANCEL.equals(e.getName())) {
							// Cancel was clicked
						}
					}

				});

	}

	@Listen("onCheck = #paymentequals")
	public void oncheck() {
		// Keeps paymentvalue1 as T or F for the update path.
		if (paymentequals.isChecked()) {
			paymentvalue1.setText("T");

		} else {
			paymentvalue1.setText("F");

		}
	}

	@Listen("onCheck = #paymentnonequals")
	public void onchecknon() {
		if (paymentnonequals.isChecked()) {
			paymentvalue2.setText("T");

		} else {
			paymentvalue2.setText("F");

		}
	}

	@Listen("onCheck = #choiceAlloc")
	public void oncheckradio() {
		// rpaid maps to 1 and anything else to 2, the same status codes the insert path sends.
		if (rpaid.isChecked()) {
			choiceAlloc1.setText("1");

		} else {
			choiceAlloc1.setText("2");
		}
	}

}
