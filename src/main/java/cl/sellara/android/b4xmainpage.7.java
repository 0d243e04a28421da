package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Main page: holds the app's page objects and creates and registers each page the first time it is requested.
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    
    public usernotifications notifications;
    public usermenu canvas2;
    public usermenuconfig userMenuConfig;
    public useradd badger;
    public useradd2 userAdd2;
    public userble userBle;
    public userblacklists userBlacklists;
    public userblacklistsadd userBlacklistsAdd;
    public userelock userElock;
    public userhome userHome;
    public useraccesosorder userAccessOrder;
    public userpropiedadesorder userAddPage;
    public auxaddresspicker addressPicker;
    public userinfo userInfo;
    public userinvitations userInvitations;
    public userinvitationsadd userInvitationsAdd;
    public userinvitationsdetail userInvitationsDetailPage;
    public userlanguage userLanguage;
    public usercomments userComments;
    public userlogin auxAddressPickerPage;
    public userlogin2 adminOpenManualPage;
    public userlogin3 userLogin3Page;
    public userlogs userInvitationsAddPage;
    public usernotificationsdetail userElock2;
    public adminmenu adminMenu;
    public adminnotifications adminNotifications;
    public adminwifi adminWifi;
    public adminbletags adminBleTags;
    public adminopenmanual adminOpenManual;
 
	/**
	 * Creates and registers the page named by Page the first time it is asked for. Later calls for
	 * the same id find it already initialized and do nothing. Any exception from a page's
	 * _initialize propagates out of this method, and that page is then not registered.
	 */
	public String openPage(String Page) throws Exception{
		
        String CreateLbl ="";
        // The position of each id in this list is the case number that handles it, so "pUserLogin"
        // at index 1 lands in case 1. Inserting an id in the middle shifts every later index, and
        // the cases below must be renumbered to match. An id not in the list goes to default,
        // where nothing is created.
        switch (BA.switchObjectToInt(Page,"pUserLanguage","pUserLogin","pUserComments","pAuxAddressPicker","pUserLogin2","pUserLogin3","pUserAccesosOrder","pUserPropiedadesOrder","pUserNotifications","pUserMenu","pUserMenuConfig","pUserAdd","pUserAdd2","pUserBLE","pUserBlackLists","pUserBlackListsAdd","pUserELOCK","pUserHOME","pUserInfo","pUserInvitations","pUserInvitationsDetail","pUserInvitationsAdd","pUserLogs","pUserNotificationsDetail","pAdminUserSelect","pAdminBLETags","pAdminWifi","pAdminOpenManual","pAdminUsersList","pAdminLogs","pAdminGuestsAuth","pAdminAddUser","pAdminUsersDelete","pAdminGuests","pAdminAuthorizations","pAdminStatusAccess","pAdminStatusUnit","pAdminNotifications","pAdminAddUser2","pAdminNotificationsAdd","pAdminNotificationsDetail","pAdminMenu","pAdminMenu","pAuxClsScannerQR","pGlobalQRShow","pGlobalQRScan","pAuxClsScannerShow","pAuxClsScannerPPU")) {
			case 0: {
				// Every case follows the same order: _initialize runs before registration, so the
				// object handed over is already initialized. If _initialize throws, the
				// registration call is never reached.
				if (userLanguage.IsInitialized()==false) {
					userLanguage._initialize(ba);
					// The registration key is always the same string as the matched id, so a page
					// is registered under the name the caller passed in.
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserLanguage",userLanguage);
				}
                
                break;
			} 
			case 1: {
				// The field name does not match the page here: auxAddressPickerPage holds the
				// userlogin page and is registered as "pUserLogin". Cases 4, 22 and 23 likewise
				// register fields whose names differ from their ids. Follow the id and the field's
				// type, not its name, when editing these cases.
				if (auxAddressPickerPage.IsInitialized()==false) {
					auxAddressPickerPage._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserLogin",auxAddressPickerPage);
				}
                
                break;
			} 
			case 2: {
				if (userComments.IsInitialized()==false) {
					userComments._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserComments",userComments);
				}
                
                break;
			} 
			case 3: {
				// The address picker is only checked here, never created or registered.
				if (addressPicker.IsInitialized()==false) {
				}
                
                break;
			} 
			case 4: {
				// adminOpenManualPage is a userlogin2 and is registered as "pUserLogin2", not as
				// the admin manual-open page handled in case 27.
				if (adminOpenManualPage.IsInitialized()==false) {
					adminOpenManualPage._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserLogin2",adminOpenManualPage);
				}
                
                break;
			} 
			case 5: {
				if (userLogin3Page.IsInitialized()==false) {
					userLogin3Page._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserLogin3",userLogin3Page);
				}
                
                break;
			} 
			case 6: {
				if (userAccessOrder.IsInitialized()==false) {
					userAccessOrder._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserAccesosOrder",userAccessOrder);
				}
                
                break;
			} 
			case 7: {
				if (userAddPage.IsInitialized()==false) {
					userAddPage._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserPropiedadesOrder",userAddPage);
				}
                
                break;
			} 
			case 8: {
				if (notifications.IsInitialized()==false) {
					notifications._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserNotifications",notifications);
				}
                
                break;
			} 
			case 9: {
				if (canvas2.IsInitialized()==false) {
					canvas2._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserMenu",canvas2);
				}
                
                break;
			} 
			case 10: {
				if (userMenuConfig.IsInitialized()==false) {
					userMenuConfig._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserMenuConfig",userMenuConfig);
				}
                
                break;
			} 
			case 11: {
				if (badger.IsInitialized()==false) {
					badger._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserAdd",badger);
				}
                
                break;
			} 
			case 12: {
				if (userAdd2.IsInitialized()==false) {
					userAdd2._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserAdd2",userAdd2);
				}
                
                break;
			} 
			case 13: {
				if (userBle.IsInitialized()==false) {
					userBle._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserBLE",userBle);
				}
                
                break;
			} 
			case 14: {
				if (userBlacklists.IsInitialized()==false) {
					userBlacklists._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserBlackLists",userBlacklists);
				}
                
                break;
			} 
			case 15: {
				if (userBlacklistsAdd.IsInitialized()==false) {
					userBlacklistsAdd._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserBlackListsAdd",userBlacklistsAdd);
				}
                
                break;
			} 
			case 16: {
				if (userElock.IsInitialized()==false) {
					userElock._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserELOCK",userElock);
				}
                
                break;
			} 
			case 17: {
				if (userHome.IsInitialized()==false) {
					userHome._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserHOME",userHome);
				}
                
                break;
			} 
			case 18: {
				if (userInfo.IsInitialized()==false) {
					userInfo._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserInfo",userInfo);
				}
                
                break;
			} 
			case 19: {
				if (userInvitations.IsInitialized()==false) {
					userInvitations._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserInvitations",userInvitations);
				}
                
                break;
			} 
			case 20: {
				if (userInvitationsDetailPage.IsInitialized()==false) {
					userInvitationsDetailPage._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserInvitationsDetail",userInvitationsDetailPage);
				}
                
                break;
			} 
			case 21: {
				if (userInvitationsAdd.IsInitialized()==false) {
					userInvitationsAdd._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserInvitationsAdd",userInvitationsAdd);
				}
                
                break;
			} 
			case 22: {
				// userInvitationsAddPage is a userlogs and is registered as "pUserLogs". The
				// invitations add page itself is case 21.
				if (userInvitationsAddPage.IsInitialized()==false) {
					userInvitationsAddPage._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserLogs",userInvitationsAddPage);
				}
                
                break;
			} 
			case 23: {
				// userElock2 is a usernotificationsdetail and is registered as
				// "pUserNotificationsDetail".
				if (userElock2.IsInitialized()==false) {
					userElock2._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pUserNotificationsDetail",userElock2);
				}
                
                break;
			} 
			case 24: {
				if (adminUserSelect.IsInitialized()==false) {
					adminUserSelect._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminUserSelect",adminUserSelect);
				}
                
                break;
			} 
			case 25: {
				if (adminBleTags.IsInitialized()==false) {
					adminBleTags._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminBLETags",adminBleTags);
				}
                
                break;
			} 
			case 26: {
				if (adminWifi.IsInitialized()==false) {
					adminWifi._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminWifi",adminWifi);
				}
                
                break;
			} 
			case 27: {
				if (adminOpenManual.IsInitialized()==false) {
					adminOpenManual._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminOpenManual",adminOpenManual);
				}
                
                break;
			} 
			case 28: {
				if (adminUsersList.IsInitialized()==false) {
					adminUsersList._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminUsersList",adminUsersList);
				}
                
                break;
			} 
			case 29: {
				if (adminLogs.IsInitialized()==false) {
					adminLogs._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminLogs",adminLogs);
				}
                
                break;
			} 
			case 30: {
				if (adminGuestsAuth.IsInitialized()==false) {
					adminGuestsAuth._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminGuestsAuth",adminGuestsAuth);
				}
                
                break;
			} 
			case 31: {
				if (adminAddUser.IsInitialized()==false) {
					adminAddUser._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminAddUser",adminAddUser);
				}
                
                break;
			} 
			case 32: {
				if (adminUsersDelete.IsInitialized()==false) {
					adminUsersDelete._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminUsersDelete",adminUsersDelete);
				}
                
                break;
			} 
			case 33: {
				if (adminGuests.IsInitialized()==false) {
					adminGuests._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminGuests",adminGuests);
				}
                
                break;
			} 
			case 34: {
				if (adminAuthorizations.IsInitialized()==false) {
					adminAuthorizations._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminAuthorizations",adminAuthorizations);
				}
                
                break;
			} 
			case 35: {
				if (adminStatusAccess.IsInitialized()==false) {
					adminStatusAccess._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminStatusAccess",adminStatusAccess);
				}
                
                break;
			} 
			case 36: {
				if (adminStatusUnit.IsInitialized()==false) {
					adminStatusUnit._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminStatusUnit",adminStatusUnit);
				}
                
                break;
			} 
			case 37: {
				if (adminNotifications.IsInitialized()==false) {
					adminNotifications._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminNotifications",adminNotifications);
				}
                
                break;
			} 
			case 38: {
				if (adminAddUser2.IsInitialized()==false) {
					adminAddUser2._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminAddUser2",adminAddUser2);
				}
                
                break;
			} 
			case 39: {
				if (adminNotificationsAdd.IsInitialized()==false) {
					adminNotificationsAdd._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminNotificationsAdd",adminNotificationsAdd);
				}
                
                break;
			} 
			case 40: {
				if (adminNotificationsDetail.IsInitialized()==false) {
					adminNotificationsDetail._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminNotificationsDetail",adminNotificationsDetail);
				}
                
                break;
			} 
			case 41: {
				if (adminMenu.IsInitialized()==false) {
					adminMenu._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminMenu",adminMenu);
				}
                
                break;
			} 
			// The id list contains "pAdminMenu" twice, so this case has the same id and does the
			// same work as case 41.
			case 42: {
				if (adminMenu.IsInitialized()==false) {
					adminMenu._initialize(ba);
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAdminMenu",adminMenu);
				}
                
                break;
			} 
			// The scanner and QR pages from here on take extra arguments to _initialize: this main
			// page, the page id and an empty string. The id passed in is the same one used for
			// registration below.
			case 43: {
				if (auxScannerQr.IsInitialized()==false) {
					auxScannerQr._initialize(ba,this,"pAuxClsScannerQR", "");
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAuxClsScannerQR",auxScannerQr);
				}
                
                break;
			} 
			case 44: {
				if (globalQrShow.IsInitialized()==false) {
					globalQrShow._initialize(ba,this,"pGlobalQRShow", "");
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pGlobalQRShow",globalQrShow);
				}
                
                break;
			} 
			case 45: {
				if (globalQrScan.IsInitialized()==false) {
					globalQrScan._initialize(ba,this,"pGlobalQRScan", "");
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pGlobalQRScan",globalQrScan);
				}
                
                break;
			} 
			case 46: {
				if (auxScannerShow.IsInitialized()==false) {
					auxScannerShow._initialize(ba,this,"pAuxClsScannerShow", "");
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAuxClsScannerShow",auxScannerShow);
				}
                
                break;
			} 
			case 47: {
				if (auxScannerPpu.IsInitialized()==false) {
					auxScannerPpu._initialize(ba,this,"pAuxClsScannerPPU", "");
					b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba,"pAuxClsScannerPPU",auxScannerPpu);
				}
                
                break;
			} 
            default: {
                break;
			} 
        }
        
        // CreateLbl is never assigned after its declaration, so every call returns an empty
        // string, whichever page was matched.
        return CreateLbl;
    }

}
