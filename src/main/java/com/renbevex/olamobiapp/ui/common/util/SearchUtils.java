/*
 * Drives a search box: typing three or more characters requests suggestions from the server, the
 * reply comes back over the Otto event bus and fills a popup under the search view, and a
 * submitted query or a tapped suggestion opens a search results fragment. The constructor
 * registers on the bus, so unregisterBusProvider must be called when the owner goes away. The
 * query field links a reply to the text typed, and isManualSelection lets a popup tap set the text
 * without sending a new request.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renbevex.olamobiapp.eventbus.BusProvider;
import com.renbevex.olamobiapp.model.search.SearchSuggestions;
import com.renbevex.olamobiapp.requests.commands.search.GetSearchSuggestionsCommand;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.leftmenu.LeftMenuController;
import com.renbevex.olamobiapp.ui.optionmenu.OnPopupItemClickListener;
import com.renbevex.olamobiapp.ui.optionmenu.PopupItem;
import com.renbevex.olamobiapp.ui.optionmenu.SearchSuggestionsPopup;
import com.renbevex.olamobiapp.ui.search.SearchFragment;
import com.renbevex.olamobiapp.utils.SoftKeyboardUtils;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.renbevex.olamobiapp.utils.controllers.SearchKeyController;
import com.renbevex.olamobiapp.utils.controllers.ServerCommunicationController;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils implements View.OnClickListener, SearchView.OnQueryTextListener,
	SearchView.OnCloseListener, OnPopupItemClickListener{
	
	private MainActivity activity;
	private SearchView searchView;
	private ImageView imgLupa, imgAppLogo;
	/**
	 * Last text that went through the request branch of onQueryTextChange; replies are filtered
	 * with it, so a late reply is matched against the newest text typed, not the text it was
	 * requested for.
	 */
	private String query;
	
	private SearchSuggestionsPopup suggestionsPopUp;
	private List<String> suggestions = new ArrayList<String>();
	
	//Desliga trigger de um nova consulta.
	// true -> uma nova consulta não será feita a API
	// false -> uma consulta será feita ao ser alterado o texto
	private boolean isManualSelection = false;
	
	/**
	 * Bus registration comes last so suggestion events are only taken once the popup and listeners
	 * are set up.
	 */
	public SearchUtils(MainActivity activity){
		this.activity = activity;
		initPopup(activity);
		initViews();
		setListeners();
		setAppSettings();
		registerBusProvider();
	}
	
	private void initPopup(MainActivity activity){
		suggestionsPopUp = new SearchSuggestionsPopup(activity);
		 
		//adiciona evento de clique do item da lista do pop-up
		suggestionsPopUp.setOnPopupItemClickListener(this);
        suggestionsPopUp.setOutsideTouchable(true);
        suggestionsPopUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //quando o pop-up é exibido, ao clicar em qualquer ponto fora do pop-up, ele será fechado
	}
	
	private void setAppSettings() {
	}

	private void doStartSearch() {
		imgAppLogo.setVisibility(View.GONE);
		searchView.setVisibility(View.VISIBLE);
		imgLupa.setVisibility(View.GONE);
		
		// Prefills the key kept by SearchKeyController without submitting it (false), then expands
		// the box for typing.
		searchView.setQuery(SearchKeyController.instance().getQueryKey(), false);
		searchView.setIconified(false);
	}
	
	private void doSearchClose() {
		imgAppLogo.setVisibility(View.VISIBLE);
		searchView.setVisibility(View.GONE);
		imgLupa.setVisibility(View.VISIBLE);
	}
	
	private void initViews() {
	}

	private void setListeners() {
		imgLupa.setOnClickListener(this);
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);
		imgAppLogo.setOnClickListener(this);
	}
	
	@Override
	public boolean onClose() {
		doSearchClose();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		goSearch(query);
		return false;
	}
	
	private void goSearch(String query) {
		// A null or empty query does nothing: no navigation and the keyboard stays up.
		if (!TextUtils.isEmpty(query)) {
			SearchFragment mFragment = new SearchFragment();
			mFragment.setKey(query);
			FragmentController.instance().changeContentFragment(activity, mFragment);
			SoftKeyboardUtils.hideSoftKeyboard(activity);
			
			//Atualiza posicao do item pesquisa no menu da esquerda.
			LeftMenuController controller = LeftMenuController.getInstance();
			int position = controller.getSearchPosition();
			activity.makeLeftMenuSelection(position);
		}
	}

	@Override
	public boolean onQueryTextChange(String query) {
		//Evita ficar realizando chamadas desnecessarias ao servidor (da API) para
		//mostrar os popups de "busca"
		if(isManualSelection){
			// The flag covers exactly one change event, the one fired by setQuery in
			// onPopupItemClick; clearing it here means the next keystroke fetches again.
			isManualSelection = false;
		}else{
			this.query = query;
			//comeca pegar as sugestoes depois de digitar 3 caracteres
			if(query.length() > 2){
				// E.g. "ab" (length 2) closes the popup, while "abc" (length 3) sends a request
				// whose reply arrives later in onSuggestionsReceived.
				ServerCommunicationController.instance().sendRequestCommand(new GetSearchSuggestionsCommand(query));
			}else{
				suggestionsPopUp.dismiss();
			}
		}
		
		return false;
	}
	
	@Subscribe
	public void onSuggestionsReceived(SearchSuggestions suggestionsList){
		suggestions = suggestionsList.getSuggestions(query);
		
		if(suggestions.size() > 0){
	        // Clearing first replaces the previous list instead of appending to it; item ids run
	        // 0, 1, 2 in suggestion order.
	        suggestionsPopUp.cleanItems();
	        
	        int count = 0;
			for (String suggestion : suggestions) {
				suggestionsPopUp.addItem(new PopupItem(count++, suggestion, -1, false));
			}
			
			suggestionsPopUp.showAsDropDown(searchView);
			
			//nao deixa teclado se manter na cena
			searchView.setFocusableInTouchMode(true);
			searchView.requestFocus();
		}else{
			// An empty reply closes any popup left open from an earlier query.
			suggestionsPopUp.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	private void registerBusProvider(){
		BusProvider.getInstance().register(this);
	}

	public void unregisterBusProvider(){
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onPopupItemClick(PopupItem popupItem) {
		// Set before setQuery because setting the text fires onQueryTextChange, which would
		// otherwise request suggestions for the chosen text and reopen the popup.
		isManualSelection = true;
		String query = popupItem.getText();
		searchView.setQuery(query, false);
		goSearch(query);
	}
}
