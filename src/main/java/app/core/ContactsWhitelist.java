/*
 * Decides whether a package should be restricted by combining hard-coded exemptions, a fixed list
 * of contacts and dialer packages, a policy read from LazyHolder, and protected packages supplied
 * by each subclass. isRestricted is the entry point: it applies these checks in a fixed order, and
 * the first one that decides wins. getSystemPackages provides a separate fixed list of platform
 * and vendor package names. Each call to a list method builds a new collection, so a caller may
 * change the result without affecting later calls.
 */
package app.core;

import com.example.edcationcloud.data.entity.PkgClsState;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class ContactsWhitelist {
   public static final PackageList Companion = new PackageList();

   /**
    * Consulted only for system apps that passed every earlier check; such an app is restricted
    * only if it is listed here.
    */
   public abstract String[] getProtectedPackages();

   /**
    * Names are compared exactly by indexOf in isRestricted. These packages are exempt unless the
    * policy's packageNames lists them, since that check runs first.
    */
   public static ArrayList getContactsPackages(){

      return CollectionsKt.arrayListOf(new String[]{
              "com.android.contacts",
              "com.android.dialer",
              "com.android.incallui",
              "com.hihonor.contacts",
              "com.huawei.contacts"
      });
   }


   /**
    * Returns a new array of platform and vendor package names on each call.
    */
   public static String[] getSystemPackages(){

      return new String[]{
              "com.android.cts.priv.ctsshim",
              "com.android.internal.display.cutout.emulation.corner",
              "com.android.internal.display.cutout.emulation.double",
              "com.android.providers.telephony",
              "com.android.dynsystem",
              "com.android.providers.calendar",
              "com.lenovo.launcher.provider",
              "com.mediatek.telephony",
              "com.android.providers.media",
              "com.android.theme.icon.square",
              "com.android.internal.systemui.navbar.gestural_wide_back",
              "com.mediatek.location.lppe.main",
              "com.android.wallpapercropper",
              "com.android.theme.color.cinnamon",
              "com.mediatek.gnss.nonframeworklbs",
              "com.verizon.remoteSimlock",
              "com.android.theme.icon_pack.rounded.systemui",
              "com.tbsmart.levision",
              "com.android.externalstorage",
              "com.mediatek.ygps",
              "com.mediatek.simprocessor",
              "com.android.htmlviewer",
              "com.mediatek.autodialer",
              "com.android.companiondevicemanager",
              "com.android.providers.downloads",
              "com.android.networkstack.inprocess",
              "com.mediatek.engineermode",
              "com.android.theme.icon_pack.rounded.android",
              "com.lenovo.capsensortest",
              "com.lenovo.ocpl",
              "com.android.theme.icon_pack.circular.themepicker",
              "com.lenovo.dsa",
              "com.lenovo.ota",
              "com.lenovo.mia.setupwizard",
              "com.android.providers.downloads.ui",
              "com.android.pacprocessor",
              "com.android.simappdialog",
              "com.dolby.daxservice",
              "com.android.internal.display.cutout.emulation.tall",
              "com.android.modulemetadata",
              "com.android.certinstaller",
              "com.android.theme.color.black",
              "com.android.carrierconfig",
              "com.android.theme.color.green",
              "com.android.theme.color.ocean",
              "com.android.theme.color.space",
              "com.android.internal.systemui.navbar.threebutton",
              "android",
              "com.lenovo.tab_m10hd2",
              "com.tblenovo.launcher",
              "com.mediatek.emcamera",
              "com.android.theme.icon_pack.rounded.launcher",
              "com.yha.factory",
              "com.android.egg",
              "com.android.mtp",
              "com.android.ons",
              "com.android.backupconfirm",
              "com.android.internal.systemui.navbar.twobutton",
              "com.android.statementservice",
              "com.android.hotspot2",
              "com.android.settings.intelligence",
              "com.mediatek.frameworkresoverlay",
              "com.debug.loggerui",
              "com.android.internal.systemui.navbar.gestural_extra_wide_back",
              "com.android.providers.settings",
              "com.android.sharedstoragebackup",
              "com.mediatek.batterywarning",
              "com.huaqin.lenovoprivacy",
              "com.android.printspooler",
              "com.android.theme.icon_pack.filled.settings",
              "com.android.webview",
              "com.android.se",
              "com.android.inputdevices",
              "com.lenovo.ue.device",
              "com.android.bips",
              "com.mediatek",
              "com.android.theme.icon_pack.circular.settings",
              "com.android.cellbroadcastreceiver",
              "com.android.theme.icon.teardrop",
              "android.ext.shared",
              "com.android.onetimeinitializer",
              "com.lenovo.lsf.device",
              "com.android.server.telecom",
              "com.lenovo.screencapture",
              "com.android.keychain",
              "com.android.printservice.recommendation",
              "com.android.theme.icon_pack.filled.systemui",
              "android.ext.services",
              "com.android.calllogbackup",
              "com.android.localtransport",
              "com.android.packageinstaller",
              "com.android.carrierdefaultapp",
              "com.mediatek.atmwifimeta",
              "com.android.theme.font.notoserifsource",
              "com.android.theme.icon_pack.filled.android",
              "com.android.proxyhandler",
              "com.android.theme.icon_pack.circular.systemui",
              "com.android.managedprovisioning",
              "com.mediatek.calendarimporter",
              "com.mediatek.capctrl.service",
              "com.android.dreams.phototable",
              "com.lenovo.EngineeringCode",
              "com.motorola.demo",
              "com.mediatek.callrecorder",
              "com.android.smspush",
              "com.android.wallpaper.livepicker",
              "com.mediatek.gnssdebugreport",
              "com.android.theme.icon.squircle",
              "com.android.storagemanager",
              "com.android.theme.icon_pack.filled.launcher",
              "com.android.networkstack.permissionconfig",
              "com.mediatek.lbs.em2.ui",
              "com.android.cts.ctsshim",
              "com.android.theme.icon_pack.circular.launcher",
              "com.android.vpndialogs",
              "com.android.phone",
              "com.android.shell",
              "com.android.theme.icon_pack.filled.themepicker",
              "com.android.wallpaperbackup",
              "com.android.providers.blockednumber",
              "com.android.providers.userdictionary",
              "com.android.emergency",
              "com.android.internal.systemui.navbar.gestural",
              "com.android.location.fused",
              "com.android.theme.color.orchid",
              "com.android.systemui",
              "com.android.theme.color.purple",
              "com.android.bluetoothmidiservice",
              "com.android.permissioncontroller",
              "com.android.traceur",
              "com.mediatek.sensorhub.ui",
              "com.tblenovo.wallpaper",
              "android.auto_generated_rro_product__",
              "com.android.bluetooth",
              "com.android.wallpaperpicker",
              "com.android.providers.contacts",
              "com.android.captiveportallogin",
              "com.android.theme.icon.roundedrect",
              "com.android.internal.systemui.navbar.gestural_narrow_back",
              "com.android.theme.icon_pack.rounded.settings",
              "com.wapi.wapicertmanager",
              "android.auto_generated_rro_vendor__",
              "com.android.theme.icon_pack.circular.android"
      };
   }

   /**
    * Trace for a user app that is in no list: it is not exempt, not in the policy, not a contacts
    * package, has no pkgClsStates entry and is not a system app, so the result is true.
    * packageName must be non-null, because packageName.equals is called once the first exemptions
    * pass.
    */
   public final boolean isRestricted(String packageName){

      // These three packages are exempt before any policy lookup, so no policy can restrict them.
      if (!"com.hzsoft.rwt".equals(packageName) && !"com.hzsoft.mdm".equals(packageName) && !"com.android.settings".equals(packageName)) {
         // System UI and the framework package are also exempt ahead of the policy.
         if (!packageName.equals("com.android.systemui") && !packageName.equals("android")) {
            BrandAppLists lists = (BrandAppLists) LazyHolder.getPackagePolicy();


            // A policy listing overrides every later exemption, including the contacts list.
            if (lists.packageNames.contains(packageName)) {
               return true;
            } else if (getContactsPackages().indexOf(packageName) >= 0) {
               return false;
            } else {
               // The policy is fetched again here. A null or empty pkgClsStates list simply means
               // no match.
               lists = (BrandAppLists) LazyHolder.getPackagePolicy();
               boolean matched = false;
               ArrayList states = lists.pkgClsStates;
               if (states != null && !states.isEmpty()) {
                  int size = states.size();

                  for (int i = 0; i < size; i++) {
                     PkgClsState state = (PkgClsState) states.get(i);



                     // Only the package is compared, so any entry naming this package exempts it.
                     if (Intrinsics.areEqual(state.getPkg(), packageName)) {
                        matched = true;
                        break;
                     }
                  }
               }

               if (matched) {
                  return false;
               } else if (DeviceAppUtils.isSystemApp(packageName)) {
                  return ArraysKt.indexOf(getProtectedPackages(), packageName) >= 0;
               } else {
                  return true;
               }
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
