/*
 * Runs the customer group mapping list screen: it loads mappings from RPSImpl into the listbox,
 * filters them through a find window, and opens the mapping edit window in new or edit mode.
 * Requery loads with every filter empty. goFind reads the find window's fields, turns them into
 * filter values, loads the list, hides the window and resets its fields. Edit and double click
 * share selected, which passes the chosen row as arguments to the edit window unless the row is
 * already expired. Expiry calls the service for the first selected row after a yes/no prompt.
 */
package id.my.berkah.rps.setup.controller;

import id.my.berkah.rps.setup.implement.RPSImpl;
import id.my.berkah.rps.setup.model.ListCustGroupParam;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamListCustGroup;
import id.my.berkah.util.ParameterGlobal;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;
import org.zkoss.zul.ext.Selectable;

public class ListCustGroup extends SelectorComposer<Component> {

	private static final long serialVersionUID = 1L;

	private final String[] global = ParameterGlobal.getParameterGlobal();

	/**
	 * Holds the last paging position plus one; the first page, whose active index is 0, stores 1.
	 */
	private int startPageNumber = 0;

	/**
	 * Rows per page, applied to userPaging on each paging event.
	 */
	private final int pageSize = 100;

	private final int JumlahRecord = 0;

	private String message;

	String userId = global[0];

	@Wire
	Window win_list_cust_group, win_rps_customergroup, win_list_CustGroup_find;

	@Wire
	Listbox listbox;

	@Wire
	private Paging userPaging;

	@Wire
	Radiogroup choiceAlloc;

	/**
	 * Hidden boxes holding the filter values that goFind builds from the find controls before
	 * querying.
	 */
	@Wire
	Textbox paymentvalue1, paymentvalue2, choiceAlloc1;

	@Wire
	Radio rpaid, rpayment;

	@Wire
	Checkbox paymentValue1, paymentValue2;

	/**
	 * Show new Page
	 * 
	 * @param pe
	 */
	@Listen("onPaging = #userPaging")
	public void onPagingUserPaging(PagingEvent pe) {
		startPageNumber = pe.getActivePage() + 1;
		refreshModel(startPageNumber);
	}

	/**
	 * Refresh size, 100 Records in listbox
	 */
	private void refreshModel(int activePage) {
		// Only reapplies the page size of 100; the rows shown come from the model already on the
		// listbox.
		userPaging.setPageSize(pageSize);
	}

	/**
	 * Create window Customer Group
	 */
	@Listen("onClick = #newrecord")
	public void newrecord() {
		// Every field starts empty with flag NEW, the value CustomerGroupController checks to
		// choose insert on save.
		HashMap<String, Object> map = new HashMap();

		map.put("id", "");
		map.put("itemid", "");
		map.put("itemcode", "");
		map.put("itemdesc", "");
		map.put("custgroupid", "");
		map.put("custgroupcode", "");
		map.put("custgroupdesc", "");
		map.put("paymentValue1", "");
		map.put("paymentValue2", "");
		map.put("choiceAlloc", "");
		map.put("flag", "NEW");

		Window w = (Window) Executions.createComponents("/rps/customerGroup.zul", null, map);
		w.doModal();
	}

	@Listen("onClick = #requery")
	public void requery() {
		RPSImpl list1 = new RPSImpl();

		ParamListCustGroup param = new ParamListCustGroup();

		// Empty strings for every filter, the same value goFind sends for an unchecked box.
		param.setItem("");
		param.setCust("");
		param.setPayEqual("");
		param.setPayNotEqual("");
		param.setPayStatus("");

		List<ListCustGroupParam> result = list1.getListMapCust(param);
		// A fresh ListModelList replaces the model, so any earlier selection is dropped.
		listbox.setModel(new ListModelList<ListCustGroupParam>(result));

	}

	void selected() {
		try {
			// Only the first element of the selection set is used, so with several rows selected
			// the one opened depends on the set's order.
			Set<ListCustGroupParam> selection = ((Selectable<ListCustGroupParam>) listbox.getModel()).getSelection();

			if (selection != null && !selection.isEmpty()) {
				ListCustGroupParam selected = selection.iterator().next();

				HashMap<String, Object> map = new HashMap<String, Object>();

				map.put("itemid", selected.getItemid());
				map.put("itemcode", selected.getItemcode());
				map.put("itemdescription", selected.getItemdesc());
				map.put("custgroupid", selected.getCustgroupid());
				map.put("customerCode", selected.getCustgroupcode());
				map.put("customerGroup", selected.getCustgroupdesc());
				map.put("createdby", selected.getCreatedby());
				map.put("createddate", selected.getCreateddate());
				map.put("updatedby", selected.getUpdatedby());
				map.put("updateddate", selected.getUpdateddate());
				map.put("expireddate", selected.getExpireddate());
				map.put("expiredby", selected.getExpiredby());

				// Payment flags and status go in under the hidden box ids of the edit window, and
				// flag EDIT sends a later save down the update path.
				map.put("paymentvalue1", selected.getPaymentequal());
				map.put("paymentvalue2", selected.getPaymentnotequal());
				map.put("choiceAlloc1", selected.getPaymentstatus());
				map.put("id", selected.getiD());
				map.put("flag", "EDIT");

				// A row with any expired date is refused here, before the edit window opens.
				if (selected.getExpireddate() != null) {
					Messagebox.show("Data sudah di expire ");
				} else {
					Window w = (Window) Executions.createComponents("/rps/customerGroup.zul", null, map);
					w.doModal();
				}

			} else {
				Messagebox.show("Silahkan pilih record yang akan diedit", "OTA : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}

		catch (Exception e) {
			// Before Requery or Find sets a model, getModel is null and the cast call throws. That
			// case lands on the "choose a record" text.
			if (e.getMessage() != null && listbox.getModel() != null) {
				Messagebox.show(e.getMessage(), "OTA : Message", Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Messagebox.show("Silahkan pilih dulu record yang akan diedit", "OTA : Message", Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
	}

	@Listen("onDoubleClick=#listbox")
	public void doubleClick() {

		selected();

	}

	@Listen("onClick =#edit")
	public void edit() {

		selected();

	}

	@Listen("onClick =#expiry")
	public void expiry() {

		// Guards against a missing model, which exists only after Requery or Find, and against an
		// empty selection.
		if (listbox.getModel() == null || ((Selectable<ListCustGroupParam>) listbox.getModel()).getSelection().isEmpty()) {
			Messagebox.show("Silahkan pilih record yang akan di Expiry", "OTA : Message", Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		// Captured before the prompt and read when the user answers; the listener uses the first
		// element, as selected does.
		final Set<ListCustGroupParam> selection = ((Selectable<ListCustGroupParam>) listbox.getModel()).getSelection();

		EventListener<Messagebox.ClickEvent> clickListener = new EventListener<Messagebox.ClickEvent>() {
			@Override
			public void onEvent(Messagebox.ClickEvent event) throws Exception {
				if (Messagebox.Button.YES.equals(event.getButton())) {
					ListCustGroupParam selected = selection.iterator().next();

					RPSImpl proc = new RPSImpl();

					ParamCustExpired param = new ParamCustExpired();

					param.setUserId(userId);
					param.setiD(selected.getiD());
					ParamCustExpired out = (ParamCustExpired) proc.masterMapCustGroupExpired(param);
					// The returned message is shown as is; the listbox keeps its rows until the
					// next Requery or Find.
					Messagebox.show(out.getOutMessage(), "Location : Message", Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
		};

		Messagebox.show("Apakah benar data ini mau di Expiry ?", "Expiry Data",
				new Messagebox.Button[] { Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.QUESTION,
				clickListener);

	}

	@Listen("onClick = #Find")
	public void find() {

		// Made visible before doModal because hideFindWindow hides it once the listbox is created.
		win_list_CustGroup_find.setVisible(true);
		win_list_CustGroup_find.doModal();

	}

	@Listen("onClick=#goFind")
	public void goFind() {
		// Find fields are resolved at each call by id path under the list window's find window.
		Path parent = new Path("/win_list_cust_group/win_list_CustGroup_find");
		Textbox txtitemCode = (Textbox) new Path(parent, "txtitemCode").getComponent();
		Textbox txtcustCode = (Textbox) new Path(parent, "txtcustCode").getComponent();
		Checkbox paymentequals = (Checkbox) new Path(parent, "paymentequals").getComponent();
		Checkbox paymentnonequals = (Checkbox) new Path(parent, "paymentnonequals").getComponent();

		// Unchecked boxes send an empty string here, unlike the T or F of the edit window; only
		// the first box checked gives T and empty.
		if (paymentequals.isChecked()) {
			paymentvalue1.setText("T");

		} else {
			paymentvalue1.setText("");

		}

		if (paymentnonequals.isChecked()) {
			paymentvalue2.setText("T");

		} else {
			paymentvalue2.setText("");

		}

		// If neither radio is checked, choiceAlloc1 keeps whatever it held from the previous
		// search.
		if (rpaid.isChecked()) {
			choiceAlloc1.setText("1");

		}

		if (rpayment.isChecked()) {
			choiceAlloc1.setText("2");

		}

		ParamListCustGroup param = new ParamListCustGroup();

		param.setItem(txtitemCode.getText());
		param.setCust(txtcustCode.getText());
		param.setPayEqual(paymentvalue1.getText());
		param.setPayNotEqual(paymentvalue2.getText());
		param.setPayStatus(choiceAlloc1.getText());

		RPSImpl list1 = new RPSImpl();
		Path list = new Path("/win_list_cust_group");
		// The listbox is fetched by path and gets a new model, replacing any selection.
		Listbox listbx = (Listbox) new Path(list, "listbox").getComponent();
		List<ListCustGroupParam> result = list1.getListMapCust(param);
		listbx.setModel(new ListModelList<ListCustGroupParam>(result));

		win_list_CustGroup_find.setVisible(false);
		// Runs after the query so the next Find opens blank; it selects rpaid in the find radio
		// group, so the next search sends status 1 unless the user picks the other radio.
		clearFindParam();
	}

	@Listen("onCreate=#listbox")
	public void hideFindWindow() {
		// The find window starts hidden once the listbox exists; find and goFind toggle it from
		// there.
		win_list_CustGroup_find.setVisible(false);

	}

	@Listen("onClick=#doClose")
	public void doClose() {
		// Only hides the window; the entered filters stay for the next Find.
		win_list_CustGroup_find.setVisible(false);

	}

	private void clearFindParam() {

		Path parent = new Path("/win_list_cust_group/win_list_CustGroup_find");
		Textbox txtItemCode = (Textbox) new Path(parent, "txtitemCode").getComponent();
		Textbox txtCustCode = (Textbox) new Path(parent, "txtcustCode").getComponent();
		Checkbox paymentequals = (Checkbox) new Path(parent, "paymentequals").getComponent();
		Checkbox paymentnonequals = (Checkbox) new Path(parent, "paymentnonequals").getComponent();
		Radiogroup choice = (Radiogroup) new Path(parent, "choiceAlloc").getComponent();

		txtItemCode.setText("");
		txtCustCode.setText("");
		paymentequals.setChecked(false);
		paymentnonequals.setChecked(false);
		choice.setSelectedItem(rpaid);

	}

}
