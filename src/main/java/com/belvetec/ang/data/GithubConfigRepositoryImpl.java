/*
 * Turns a NodeConfigList into stored profiles, with per-profile metadata kept in a KeyValueStore
 * under keys built as guid plus a suffix. importConfigBatch hands the joined config text to
 * AngConfigManager, gets back one guid per entry, and reads the list's parallel arrays at that
 * guid's index. For each guid it writes the address, uuid and path values encrypted with keys read
 * from the same store, then writes the hash, ads, popup and flag entries. After at least one
 * success it removes the keys of previously listed guids that were not imported again and saves
 * the new guid list. fetchAndStoreConfig passes the work to a coroutine helper.
 */
package com.belvetec.ang.data;

import app.config.AesUtil;
import app.config.DeviceIdProvider;
import app.config.KeyValueStore;
import app.config.NodeConfigList;

import com.belvetec.ang.R;
import com.belvetec.ang.util.AngConfigManager;
import com.belvetec.ang.util.MmkvManager;
import com.belvetec.ang.util.Utils;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class GithubConfigRepositoryImpl implements GithubConfigRepository {
   public final DeviceIdProvider secureKeyGenerator;
   public final KeyValueStore storage;

   public GithubConfigRepositoryImpl(DeviceIdProvider secureKeyGenerator, KeyValueStore storage) {
      this.secureKeyGenerator = secureKeyGenerator;
      this.storage = storage;
   }

   /**
    * Static, and takes the repository as an argument so that only its storage is used. Every
    * per-entry array is read at the same index i as guids, so all of them are expected to follow
    * the order of the guid array.
    */
   public static final ConfigResult importConfigBatch(GithubConfigRepositoryImpl repository, NodeConfigList configs) {
      KeyValueStore storage = repository.storage;
      ArrayList<String> importedGuids = new ArrayList<>();
      // The value read for the Mahsa_sub subscription is passed as the second argument of the
      // batch import below.
      String guidListJson = MmkvManager.INSTANCE.import_Mahsa_Subscription("Mahsa_sub");
      int successCount = 0;
      boolean[] usePaqetList = configs.useFirst;
      boolean[] useMuxList = configs.useSecond;
      String[] uuidList = configs.ports;
      String[] addressList = configs.ips;
      String[] pathsList = configs.paths;
      // An empty string in the result means that entry was not imported; it is skipped, but it
      // still takes up its index in the parallel arrays.
      String[] guids = AngConfigManager.INSTANCE.GFW_importBatchConfig_return_guid(configs.joinedConfigs, guidListJson, false);

      for (int i = 0; i < guids.length; ++i) {
         if (guids[i].length() != 0) {
            // Counted before any write, so successCount covers every non-empty guid even if its
            // writes fail. For example, guids {"a", "", "c"} give successCount 2 even if writes
            // for "c" throw.
            ++successCount;

            // Keep the original values encrypted; store empty ones if that fails.
            try {
               // Each key is read again for every guid, and a missing key falls back to the ""
               // default. The key from ik6 encrypts the address, ik7 the uuid, and ik8 the path.
               String main = storage.getString("ik6", "");
               String suffix = storage.getString("ik7", "");
               String sni = storage.getString("ik8", "");
               storage.putString(guids[i] + "orig_address", AesUtil.encrypt(main, addressList[i]));
               storage.putString(guids[i] + "orig_uuid", AesUtil.encrypt(suffix, uuidList[i]));
               storage.putString(guids[i] + "fake_uuid", AesUtil.encrypt(sni, pathsList[i]));
            } catch (Exception encryptError) {
               // On an encryption failure the three slots are set to empty strings, so no old
               // encrypted values remain under this guid.
               try {
                  storage.putString(guids[i] + "orig_address", "");
                  storage.putString(guids[i] + "orig_uuid", "");
                  storage.putString(guids[i] + "fake_uuid", "");
               } catch (Exception storeError) {
                  storeError.printStackTrace();
                  // If even the empty writes fail, the rest of this guid's work is skipped, so it
                  // is left out of importedGuids although it was already counted.
                  continue;
               }
            }

            try {
               storage.putString(guids[i] + "config_alias", "");
               storage.putString(guids[i] + "config_hash", configs.hashes[i]);
               storage.putString(guids[i] + "config_ads_url", configs.adsUrls[i]);
               // The booleans are stored as the strings "true" or "false".
               storage.putString(guids[i] + "use_fragment", String.valueOf(usePaqetList[i]));
               storage.putString(guids[i] + "use_mux", String.valueOf(useMuxList[i]));
               storage.putString(guids[i] + "ads_abuse", "");
               storage.putString(guids[i] + "is_ipv6", String.valueOf(Utils.INSTANCE.isIPv6_quick_check(addressList[i])));
               storage.putString(guids[i] + "popup_url", configs.popupUrls[i]);
               // Added before the profile update, so a failure in update_profile_after_mahsa_fetch
               // still leaves this guid in the saved list. A failure in any earlier write in this
               // block leaves it out, with only the keys written so far.
               importedGuids.add(guids[i]);
               MmkvManager.INSTANCE.update_profile_after_mahsa_fetch(guids[i], usePaqetList[i], useMuxList[i], true);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      ConfigResult result;
      if (successCount > 0) {
         // Drop the stored entries of earlier guids that were not imported this time.
         String[] oldGuids = (String[]) StringsKt.split(storage.getString("config_guid_list_github", ""), new String[]{","}, false, 0).toArray(new String[0]);
         for (String oldGuid : oldGuids) {
            if (!importedGuids.contains(oldGuid)) {
               storage.remove(oldGuid + "orig_address");
               storage.remove(oldGuid + "orig_uuid");
               storage.remove(oldGuid + "fake_uuid");
               storage.remove(oldGuid + "config_alias");
               storage.remove(oldGuid + "config_hash");
               storage.remove(oldGuid + "config_ads_url");
               storage.remove(oldGuid + "use_fragment");
               storage.remove(oldGuid + "use_mux");
               storage.remove(oldGuid + "ads_abuse");
               storage.remove(oldGuid + "is_ipv6");
               storage.remove(oldGuid + "popup_url");
            }
         }

         // Replaces the old list outright; for example, importedGuids ["a", "c"] is stored as
         // "a,c".
         storage.putString("config_guid_list_github", String.join(",", importedGuids));
         storage.putString("switch_sub_to", "Mahsa_sub");
         result = new ConfigResult.Success(successCount, R.string.success_configs_added);
      } else {
         // Reached only when every returned guid was empty. In that case nothing was written, so
         // the stored list and the per-guid keys stay as they were.
         result = new ConfigResult.Error(R.string.err_no_valid_config);
      }

      return result;
   }

   @Override
   public final Object fetchAndStoreConfig(ConfigSource source, FragmentMode mode, Continuation continuation) {
      // Follows the Kotlin coroutine convention, so the returned Object is either the result or
      // the suspension marker, passed on unchanged.
      return FetchAndStoreConfigResultKt.fetchAndStoreConfigOnIo(this, source, mode, continuation);
   }
}
