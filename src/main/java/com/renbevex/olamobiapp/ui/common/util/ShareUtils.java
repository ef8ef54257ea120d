/*
 * Builds and opens a share chooser for the app's link or, when an item detail screen is showing,
 * for that item's URL. share() first calls retrieveShareTexts, which reloads the translated texts
 * and link into fields and lets buildGameDetailsMessage swap them for item texts; it then lists
 * the activities that accept a plain-text send and builds one labeled intent per package, with
 * text shaped for email clients, Facebook or anything else. The fields are overwritten on every
 * call, so each share reflects the screen shown at that moment.
 */
package com.renbevex.olamobiapp.ui.common.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.pagedetails.pagination.PaginationItemsDetailsFragment;
import com.renbevex.olamobiapp.ui.tablet.TabletFragmentContainer;
import com.renbevex.olamobiapp.utils.PhoneUtils;
import com.renbevex.olamobiapp.utils.controllers.FragmentController;
import com.renbevex.olamobiapp.utils.controllers.GoogleAnalyticsController;
import com.renbevex.olamobiapp.utils.controllers.TabletFragmentsController;
import com.renbevex.olamobiapp.utils.controllers.translation.TranslationsController;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
	
	private FragmentActivity activity;
	// Intent package names
    private static final String PACKAGE_ANDROID_GM = "android.gm";
    private static final String PACKAGE_YAHOO_EMAIL = "yahoo";
    private static final String PACKAGE_ANDROID_EMAIL = "android.email";

    // Email and facebook types
    private static final String INTENT_TYPE_TEXT = "text/plain";
    private static final String INTENT_TYPE_MESSAGE = "message/rfc822";

    //facebook
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana"; 
    
    private static final String PACKAGE_MMS = "mms";
    
    /**
     * Set only by retrieveShareTexts, so they hold meaningful values only during share().
     */
    private String shareLink;
	private String contentEmail;
	private String subjectEmail;
	private String shareText;
	private String shareTextSMS;
	private String shareTo;
	private String hashtag;
    
	public ShareUtils(FragmentActivity activity){
		this.activity = activity;
	}

    private void retrieveShareTexts(){
    	shareLink = activity.getResources().getString(R.string.share_link);
    	BaseFragment contentFragment = FragmentController.instance().getContentFragment(activity.getSupportFragmentManager());
		TranslationsController transController = TranslationsController.instance();
        shareText = transController.getString(StringsIds.SHARE_APP_TEXT_TO_SEND);
        shareTextSMS = transController.getString(StringsIds.SHARE_APP_TEXT_TO_SEND_SMS);
        hashtag = transController.getString(StringsIds.SHARE_HASHTAG_TO_SEND);
        subjectEmail = transController.getString(StringsIds.SHARE_APP_SUBJECT_TO_SEND);
        contentEmail = transController.getString(StringsIds.SHARE_APP_CONTENT_TO_SEND);
        shareTo = transController.getString(StringsIds.SHARE_TO);
        
        //verifica se o jogo está no container da direita.
        //se estiver, usar ele, senão o conteudo normal.
        if(PhoneUtils.isTablet()){
        	// On tablets only the right pane counts, and only when it is meant to be shown and the
        	// content is the tablet container; in every other case the app texts and link stay.
        	if(UserActionDispatcher.needToShowRightContainer && contentFragment instanceof TabletFragmentContainer){
            	BaseFragment rightFragment = TabletFragmentsController.getRightFragment(activity);
            	//verifica se é um item
            	if(rightFragment instanceof PaginationItemsDetailsFragment){
            		buildGameDetailsMessage((PaginationItemsDetailsFragment)rightFragment, transController);
            	}
            }	
        }else{
	        //verifica se é um item
	    	if(contentFragment instanceof PaginationItemsDetailsFragment){
	    		buildGameDetailsMessage((PaginationItemsDetailsFragment)contentFragment, transController);
	    	}
        }
	    
	    // Logged after the link is chosen, so analytics gets the item URL when one replaced the
	    // app link.
	    GoogleAnalyticsController.instance().sendAction("", shareLink, "share");
    }
    
    /**
     * Replaces the link and four texts only when the item has a URL; with an empty URL the app
     * texts stay, and the hashtag and chooser title are never swapped.
     */
    private void buildGameDetailsMessage(PaginationItemsDetailsFragment contentFragment, TranslationsController transController){
    	String itemShareURL = contentFragment.getItemURL();
		if(!TextUtils.isEmpty(itemShareURL)){
			shareLink = itemShareURL;
			shareText = transController.getString(StringsIds.SHARE_GAME_TEXT_TO_SEND);
			shareTextSMS = transController.getString(StringsIds.SHARE_GAME_TEXT_TO_SEND_SMS);
	        subjectEmail = transController.getString(StringsIds.SHARE_GAME_SUBJECT_TO_SEND);
	        contentEmail = transController.getString(StringsIds.SHARE_GAME_CONTENT_TO_SEND);
		}
    }
    
    public void share() {
    	// Worked message: with shareText "Check this", link L and hashtag H, other apps get "Check
    	// this: L H", and email clients get contentEmail followed by ": L".
    	retrieveShareTexts();
    	
    	//msg compartilhada via outros apps
        String share = shareText + ": " + shareLink + " " + hashtag;
        //msg compartilhada via email
        String contentEmailMsg = contentEmail + ": " + shareLink;
        
    	Intent sendIntent = new Intent();
    	//adiciona msg a ser enviada junto a url
    	sendIntent.setAction(Intent.ACTION_SEND); 
		// The base intent carries the SMS text and uses the bare link as its subject.
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareTextSMS + ": " + shareLink); 
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareLink);//Assunto com o link
		sendIntent.setType(INTENT_TYPE_TEXT);
		
    	final PackageManager pm = activity.getPackageManager();
    	//Small hack: we start off sending
        // a share intent with a specific title
        final Intent openInChooser = Intent.createChooser(sendIntent, shareTo);  
        // Flag 0 lists every activity that accepts this plain-text send, in whatever order the
        // package manager returns them.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
        	// Extract the label, append it, and repackage it in a LabeledIntent
        	ResolveInfo resolveInfo = resInfo.get(i);
		    String packageName = resolveInfo.activityInfo.packageName;
		    
		    // Messaging packages get no labeled entry; instead the base sendIntent, which already
		    // holds the SMS text, is restricted to that package. If several packages match, the
		    // last one set wins.
		    if(packageName.contains(PACKAGE_MMS)){
		    	sendIntent.setPackage(packageName); 
		    }else{
		    	Intent targetIntent = new Intent();
			    // An explicit component makes each chooser entry open exactly the activity it was
			    // resolved from.
			    targetIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
			    targetIntent.setAction(Intent.ACTION_SEND); 
			    targetIntent.setType(INTENT_TYPE_TEXT); 
			    
			    // Email clients get the email body and subject with the message/rfc822 type, and
			    // are started in a new task.
			    if (packageName.contains(PACKAGE_ANDROID_GM) || packageName.contains(PACKAGE_YAHOO_EMAIL) || packageName.contains(PACKAGE_ANDROID_EMAIL)) { 
			    	targetIntent.putExtra(Intent.EXTRA_TEXT, contentEmailMsg);
			    	targetIntent.putExtra(Intent.EXTRA_SUBJECT, subjectEmail);
			    	targetIntent.setType(INTENT_TYPE_MESSAGE);
			    	final ActivityInfo activityInfo = resolveInfo.activityInfo;
	                final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
	                targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                targetIntent.setComponent(name);
			    } 
			    else if (packageName.contains(PACKAGE_FACEBOOK)) {
			    	// Facebook gets only the link, as both text and subject.
			    	final ActivityInfo activityInfo = resolveInfo.activityInfo;
	                final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
	                targetIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
	                targetIntent.putExtra(Intent.EXTRA_SUBJECT, shareLink);
	                targetIntent.setType(INTENT_TYPE_TEXT);
	                targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	                targetIntent.setComponent(name);
	            	
			    }else {
			    	// Any other app gets the combined text with the hashtag.
			    	targetIntent.putExtra(Intent.EXTRA_TEXT, share);
			    	
			    }
		    
		    	// The entry shows the target's own label and icon, with its package name as the
		    	// source package.
		    	intentList.add(new LabeledIntent(targetIntent, packageName, resolveInfo.loadLabel(pm), 
		                resolveInfo.icon));
		    }

		    
        }

        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // The labeled intents are added to the chooser as initial entries, shown alongside the
        // targets the chooser resolves for sendIntent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        activity.startActivity(openInChooser);
	}
}
