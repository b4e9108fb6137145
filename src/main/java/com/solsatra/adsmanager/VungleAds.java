/*
 * Connects the Vungle SDK to a native layer by turning SDK calls and callbacks into numbered
 * events passed to the native VungleNotifyEvent. The static Load and Show methods record each
 * placement in the shared placements map, keyed by SDK placement id, with its ad type (1 for
 * interstitial, 3 for incentivized) and its ads location, then ask vunglePub to load or play. The
 * instance methods receive SDK callbacks and use that map to recover the type and ads location for
 * each event. The constructor creates the map, so an instance must exist before any Load call or
 * callback.
 */
package com.solsatra.adsmanager;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

class VungleAds implements VungleAdEventListener, VungleInitListener
{
	static VunglePub vunglePub;
	static VungleAds instance;
	static String sessionId;
	/**
	 * Keyed by SDK placement id because callbacks carry only that id, so two ads locations sharing
	 * one id share a single entry and a single ads location in events.
	 */
	static HashMap<String, PlacementInfo> placements;
	
	/**
	 * Each construction replaces the static map, dropping every placement registered before.
	 */
	public VungleAds()
	{
		placements = new HashMap<String, PlacementInfo>();
	}
	
	/**
	 * The zone ids arrive as one space-separated string, so "z1 z2" becomes ["z1", "z2"]. The work
	 * is posted to AdsManager.handler; when that handler is null nothing is posted and no
	 * configuration event is sent.
	 */
	public static void Configure(String appID, String zoneIDs, String customID, boolean allowHTTPS)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "Configure", "appID = (" + appID + "), zoneIDs = (" + zoneIDs + "), customId = (" + customID + ")");
		String[] ids = zoneIDs.split(" ");
		
		if(AdsManager.handler != null)
		{
			AdsManager.handler.post(new ConfigureTask(appID, ids, customID));
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "Configure",  "VungleAds SDK version " + VunglePub.VERSION);
		}
	}
	
	/**
	 * Always overwrites any existing entry with type 3, so the most recent ads location wins for
	 * incentivized ids. If the ad is already playable, event 0 (loaded) is sent at once instead of
	 * calling loadAd. Otherwise the result arrives later through onAdAvailabilityUpdate.
	 */
	public static void LoadIncentivized(String sdkLocation, String adsLocation)
	{
		
		if(placements.containsKey(sdkLocation) && placements.get(sdkLocation).type != 3)
		{
			JavaUtils.AdsManagerLogWarning("VungleAds.java", "LoadIncentivized", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
		}
		
		PlacementInfo instInfo = new PlacementInfo(adsLocation, sdkLocation, 3);
		//The key to the hashmap is the sdk location, as we need to reference this key in callbacks and we do not get the ads location
		placements.put(sdkLocation, instInfo);
		
		
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
		if(vunglePub != null)
		{
			if(CheckAdAvailable(sdkLocation))
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadIncentivized", "Notify Event ADS_LOADED");
				NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation);
			}
			else
			{
				vunglePub.loadAd(sdkLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "LoadIncentivized", "VungleAds instance is null");
		}
	}
	
	/**
	 * Event 5 (request) is always sent first, then either playback starts or event 2 (error)
	 * follows.
	 */
	public static void ShowIncentivized(String sdkLocation, String adsLocation, String userData)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + "), uuid = (" + userData + ")");
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "Notify Event ADS_REQUEST");
		
		NotifyEvent(3, sdkLocation, 5, adsLocation);
		
		if(CheckAdAvailable(sdkLocation))
		{	
			// The incentivized user id packs session, ads location and user data with "|", so
			// session "s1", location "shop" and data "42" give "s1|shop|42". A null sessionId
			// becomes the text "null".
			String userID = sessionId +"|" + adsLocation + "|" + userData;
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "sid = (" + sessionId + ")");
			AdConfig config = vunglePub.getGlobalAdConfig();
			config.setIncentivizedUserId(userID);
			vunglePub.playAd(sdkLocation, config);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowIncentivized", "CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError("VungleAds.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			NotifyEvent(3, sdkLocation, 2, adsLocation);
		}
	}
	
	public static void HideIncentivized()
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "HideIncentivized", "");
	}
	
	
	/**
	 * When vunglePub is null this returns false without logging. Show methods rely on that, so
	 * they never reach vunglePub before it exists.
	 */
	public static boolean CheckAdAvailable(String sdkLocation)
	{
		boolean available = false;
		
		if(vunglePub != null)
		{
			available = vunglePub.isAdPlayable(sdkLocation);
			if(!available)
			{
				JavaUtils.AdsManagerLogWarning("VungleAds.java", "CheckAdAvailable", "VunglePub isAdPlayable returned false for sdkLocation = (" + sdkLocation + ")");
			}
		}
		return available;
	}
	
	/**
	 * Unlike LoadIncentivized, an existing entry is kept, so the first ads location registered for
	 * an id is the one reported in callbacks. A type mismatch only triggers a warning.
	 */
	public static void LoadInterstitial(String sdkLocation, String adsLocation)
	{
		if(placements.containsKey(sdkLocation))
		{
			//Warn the developer if the placementID is the same for multiple location. 
			//This can cause callbacks to work incorectly
			if(placements.get(sdkLocation).type != 1)
			{
				JavaUtils.AdsManagerLogWarning("VungleAds.java", "LoadInterstitial", "Placement id " + sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
			}
		}
		else
		{
			PlacementInfo instInfo = new PlacementInfo(adsLocation, sdkLocation, 1);
			//The key to the hashmap is the sdk location, as we need to reference this key in callbacks and we do not get the ads location
			placements.put(sdkLocation, instInfo);
		}
		
		
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
		if(vunglePub != null)
		{
			if(CheckAdAvailable(sdkLocation))
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "LoadInterstitial", "Notify Event ADS_LOADED");
				NotifyEvent(1, sdkLocation, 0, 0, 0, "", adsLocation);
			}
			else
			{
				vunglePub.loadAd(sdkLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "LoadInterstitial", "VungleAds instance is null");
		}
	}
	
	public static void ShowInterstitial(String sdkLocation, String adsLocation)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowInterstitial", "sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowInterstitial", "Notify Event ADS_REQUEST");
		
		NotifyEvent(1, sdkLocation, 5, adsLocation);
		if(CheckAdAvailable(sdkLocation))
		{
			// A null config plays the ad with no per-call settings, so no incentivized user id is
			// attached.
			vunglePub.playAd(sdkLocation, null);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "ShowInterstitial", "CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError("VungleAds.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(1, sdkLocation, 2, adsLocation);
		}
	}

	/**********/
	/* Events */
	/**********/
	
	@Override
	public void onAdAvailabilityUpdate(String sdkLocation, boolean isAdAvailable) 
	{
		// A null id becomes "" so the map lookup and the native call never receive null.
		if(sdkLocation == null)
		{
			sdkLocation = "";
		}
		
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdAvailabilityUpdate", sdkLocation + " " + isAdAvailable);
		PlacementInfo location = placements.get(sdkLocation);
		// An unknown id is only logged. No event is sent because there is no type or ads location
		// to report it under.
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "onAdAvailabilityUpdate", "location == null");
		}
		else
		{
			if(isAdAvailable)
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdAvailabilityUpdate", "Notify Event ADS_LOADED");
				NotifyEvent(location.type, sdkLocation, 0, 0, 0, "", location.adsLocation);
			}
			else
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdAvailabilityUpdate", "Notify Event ADS_LOAD_FAILED");
				// Event 10 marks a load failure and is distinct from event 2, which the show paths
				// use.
				NotifyEvent(location.type, sdkLocation, 10, 0, 0, "", location.adsLocation);
			}
		}
	}
	
	/**
	 * Sends event 1 (view) when playback starts. For an unknown id, event 2 goes out under type 3
	 * with an empty ads location, because the real type cannot be recovered.
	 */
	@Override
	public void onAdStart(String sdkLocation) 
	{
		if(sdkLocation == null)
		{
			sdkLocation = "";
		}
		
		PlacementInfo location = placements.get(sdkLocation);

		if(location == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "onAdStart", "location == null");
			NotifyEvent(3, sdkLocation, 2, "");
		}
		else
		{
			JavaUtils.AdsManagerLog("VungleAds.java ", "onAdStart", " Notify Event ADS_VIEW");
			NotifyEvent(location.type, sdkLocation, 1, location.adsLocation);
		}
	}
	
	/**
	 * Events go out in a fixed order: reward (event 6, incentivized only), then click (event 3),
	 * then finished (event 4). The unknown-id case falls back to error under type 3, as onAdStart
	 * does.
	 */
	@Override
	public void onAdEnd(String sdkLocation, boolean wasSuccessfulView, boolean wasCallToActionClicked) 
	{
		if(sdkLocation == null)
		{
			sdkLocation = "";
		}

		PlacementInfo location = placements.get(sdkLocation);
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "onAdEnd", "location == null");
			NotifyEvent(3, sdkLocation, 2, "");
		}
		else
		{
			if(location.type == 3)
			{
				if(wasSuccessfulView)
				{
					JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "wasSuccessfulView");
					JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "Notify Event ADS_REWARD");
					// An arg0 of 0 here and 1 in the other branch tells the receiver whether the
					// view was completed. Both cases still send event 6.
					NotifyEvent(location.type, sdkLocation, 6, 0, 0, "", location.adsLocation);
				}
				else
				{
					JavaUtils.AdsManagerLogError("VungleAds.java", "onAdEnd", "wasSuccessfulView == false");
					JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "Notify Event ADS_REWARD");
					NotifyEvent(location.type, sdkLocation, 6, 1, 0, "", location.adsLocation);
				}
			}
			
			if(wasCallToActionClicked)
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "wasCallToActionClicked");
				JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "Notify Event ADS_CLICKED");
		
				NotifyEvent(location.type, sdkLocation, 3, location.adsLocation);
			}
			
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdEnd", "Notify Event ADS_FINISHED");
			// location.sdkLocation equals the map key that found this entry, because both Load
			// methods store the entry under its own sdkLocation.
			NotifyEvent(location.type, location.sdkLocation, 4, location.adsLocation);
		}
	}

	/**
	 * Playback failure becomes event 2 for the placement's registered type. Unknown ids get type 3
	 * and an empty ads location.
	 */
	@Override
	public void onUnableToPlayAd(String sdkLocation, String reason) 
	{
		if(sdkLocation == null)
		{
			sdkLocation = "";
		}
		
		JavaUtils.AdsManagerLogError("VungleAds.java", "onUnableToPlayAd", "Unable to play ad on " + sdkLocation + "for reason: " + reason);
		PlacementInfo location = placements.get(sdkLocation);
		if(location == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java", "onAdEnd", "location == null");
			NotifyEvent(3, sdkLocation, 2, "");
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "onUnableToPlayAd", "Notify Event ADS_ERROR");
			NotifyEvent(location.type, sdkLocation, 2, location.adsLocation);
		}
	}

	/**
	 * SDK initialization success is sent as event 11 under type 3, with no placement id or ads
	 * location.
	 */
	@Override
	public void onSuccess() 
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onInitCallbackSuccess", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
		NotifyEvent(3, "", 11, "");
	}

	/**
	 * Initialization failure is sent as event 12. Only the throwable's message is logged, and
	 * nothing from it reaches the native side.
	 */
	@Override
	public void onFailure(Throwable throwable) 
	{
		JavaUtils.AdsManagerLogError("VungleAds.java", "onInitCallbackError", " Vungle SDK configuration failed with message: "+ throwable.getLocalizedMessage());
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onInitCallbackError", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
		NotifyEvent(3, "", 12, "");
	}
	
	/*********/
	/* Utils */
	/*********/
	
	public static void NotifyEvent(int adType, String sdkLocation, int event, String adsLocation)
	{
		// The short form fills arg0 and arg1 with 0 and the message with a single space. The
		// long-form calls in this class pass an empty string instead.
		VungleNotifyEvent(adType, sdkLocation, event, 0, 0, " ", adsLocation);
	}
	
	/**
	 * Passes every argument straight through, for events that need arg0, arg1 or a message.
	 */
	public static void NotifyEvent(int adType, String sdkLocation, int event, int arg0, int arg1, String message, String adsLocation)
	{
		VungleNotifyEvent(adType, sdkLocation, event, arg0, arg1, message, adsLocation);
	}

	public static native void ReportInternalError(int error, int msg);
	/**
	 * Native entry point that receives every event built in this class; both NotifyEvent overloads
	 * route through it.
	 */
	private static native void VungleNotifyEvent(int adType, String sdkLocationOrAppID, int event, int arg0, int arg1, String message , String adsLocation);
}
