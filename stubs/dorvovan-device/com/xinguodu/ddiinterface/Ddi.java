// Stand-in for the terminal native DDI layer (JNI): the thermal printer accepts raster lines and reports its paper state;
// card, key and other hardware calls report failure / no card.
package com.xinguodu.ddiinterface;

import com.xinguodu.ddiinterface.struct.StrAT24CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXXReadEc;
import com.xinguodu.ddiinterface.struct.StrAT88CXXVerify;
import com.xinguodu.ddiinterface.struct.StrComAttr;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604ReadRc;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604Verify;
import com.xinguodu.ddiinterface.struct.StrMfAuth;
import com.xinguodu.ddiinterface.struct.StrPiccAInfo;
import com.xinguodu.ddiinterface.struct.StrPiccBInfo;
import com.xinguodu.ddiinterface.struct.StrRfIdcApdu;
import com.xinguodu.ddiinterface.struct.StrSle4428;
import com.xinguodu.ddiinterface.struct.StrSle4442;

/**
 * Apart from the thermal printer calls, each int method returns -1 and each void one does nothing.
 * No argument is read and no output array is filled, so no card, key, port, LED or pinpad is ever
 * reached, whereas the terminal layer drives that hardware.
 */
public class Ddi {
    public static void ddi_ddi_sys_init() { }
    public static void ddi_sys_set_timeout(int a0) { }
    public static int ddi_sys_read_dsn(byte[] a0) { return -1; }
    public static int ddi_thk88_read_version(byte[] a0, int a1) { return -1; }
    public static int ddi_rf_ioctl_for_java(int a0, int a1, byte[] a2, int[] a3, byte[] a4) { return -1; }
    public static void ddi_rf_open() { }
    public static int ddi_rf_poweron(int a0) { return -1; }
    public static int ddi_rf_remove() { return -1; }
    public static void ddi_rf_poweroff() { }
    public static void ddi_rf_close() { }
    public static int ddi_rf_get_status() { return -1; }
    public static int ddi_rf_ioctl_Uid(byte[] a0) { return -1; }
    public static int ddi_iccpsam_poweron(int a0, byte[] a1) { return -1; }
    public static void ddi_iccpsam_poweroff(int a0) { }
    public static void ddi_iccpsam_close(int a0) { }
    public static int ddi_rf_exchange_apdu(byte[] a0, int a1, byte[] a2, int[] a3, int a4) { return -1; }
    public static int ddi_iccpsam_exchange_apdu(int a0, byte[] a1, int a2, byte[] a3, int[] a4, int a5) { return -1; }
    public static int ddi_innerkey_ioctl_identity_card(StrRfIdcApdu a0, StrRfIdcApdu a1) { return -1; }
    public static int ddi_rf_activate() { return -1; }
    public static int ddi_com_open(int a0, StrComAttr a1) { return -1; }
    public static int ddi_com_write(int a0, byte[] a1, int a2) { return -1; }
    public static int ddi_com_read(int a0, byte[] a1, int a2) { return -1; }
    public static void ddi_com_clear(int a0) { }
    public static void ddi_com_close(int a0) { }
    public static int ddi_rf_desfire_authenticate(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_authenticate_iso(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_authenticate_aes(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_change_key_settings(byte a0) { return -1; }
    public static int ddi_rf_desfire_get_key_settings(byte[] a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_change_picc_masterkey(byte a0, byte[] a1, byte a2) { return -1; }
    public static int ddi_rf_desfire_change_app_key(byte a0, byte a1, byte[] a2, byte[] a3, byte a4) { return -1; }
    public static int ddi_rf_desfire_get_key_version(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_delete_application(byte[] a0) { return -1; }
    public static int ddi_rf_desfire_get_application_ids(byte[] a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_get_dfnames(byte[] a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_select_application(byte[] a0) { return -1; }
    public static int ddi_rf_desfire_format_picc() { return -1; }
    public static int ddi_rf_desfire_get_version(byte[] a0, byte[] a1, byte[] a2, byte[] a3, byte[] a4, byte[] a5, byte[] a6, byte[] a7, byte[] a8, byte[] a9, byte[] a10, byte[] a11, byte[] a12, byte[] a13, byte[] a14, byte[] a15, byte[] a16, byte[] a17) { return -1; }
    public static int ddi_rf_desfire_free_memory(int[] a0) { return -1; }
    public static int ddi_rf_desfire_set_configuration(byte a0, byte a1, byte[] a2) { return -1; }
    public static int ddi_rf_desfire_get_card_uid(byte[] a0) { return -1; }
    public static int ddi_rf_desfire_get_fid(byte[] a0, byte[] a1) { return -1; }
    public static int ddi_rf_desfire_get_filesetting(byte a0, byte[] a1, byte[] a2, byte[] a3, byte[] a4, byte[] a5, byte[] a6, int[] a7, int[] a8, int[] a9, int[] a10, byte[] a11, int[] a12, int[] a13, int[] a14) { return -1; }
    public static int ddi_rf_desfire_change_filesettings(byte a0, byte a1, byte a2, byte a3, byte a4, byte a5) { return -1; }
    public static int ddi_rf_desfire_delete_file(byte a0) { return -1; }
    public static int ddi_rf_desfire_read_data(byte a0, byte a1, int a2, int a3, int[] a4, byte[] a5) { return -1; }
    public static int ddi_rf_desfire_write_data(byte a0, byte a1, int a2, int a3, byte[] a4) { return -1; }
    public static int ddi_rf_desfire_get_value(byte a0, byte a1, int[] a2) { return -1; }
    public static int ddi_rf_desfire_credit(byte a0, byte a1, int a2) { return -1; }
    public static int ddi_rf_desfire_debit(byte a0, byte a1, int a2) { return -1; }
    public static int ddi_rf_desfire_limited_credit(byte a0, byte a1, int a2) { return -1; }
    public static int ddi_rf_desfire_write_record(byte a0, byte a1, int a2, int a3, byte[] a4) { return -1; }
    public static int ddi_rf_desfire_read_records(byte a0, byte a1, int a2, int a3, int a4, int[] a5, byte[] a6) { return -1; }
    public static int ddi_rf_desfire_clear_recordfile(byte a0) { return -1; }
    public static int ddi_rf_desfire_commit_transaction() { return -1; }
    public static int ddi_rf_desfire_abort_transaction() { return -1; }
    public static int ddi_rf_desfire_authenticate_rndB(byte a0, byte a1, byte[] a2, int[] a3) { return -1; }
    public static int ddi_rf_desfire_authenticate_rndAB(byte a0, byte a1, byte[] a2, int a3, byte[] a4, int[] a5) { return -1; }
    public static int ddi_rf_ioctl_Mf_Auth(StrMfAuth a0) { return -1; }
    public static int ddi_rf_ioctl_readRaw(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_ioctl_readValue(byte a0, int[] a1) { return -1; }
    public static int ddi_rf_ioctl_writeRaw(byte a0, byte[] a1) { return -1; }
    public static int ddi_rf_ioctl_baclupValue(byte a0, byte a1) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_reset() { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_reset(byte a0) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_reset() { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_reset() { return -1; }
    public static void ddi_iccpsam_ioctl_memory_poweroff() { }
    public static int ddi_iccpsam_ioctl_IS23SC1604_read(StrIs23sc1604 a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_read(StrAT88CXX a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_iccpsam_ioctl_AT24CXX_read(StrAT24CXX a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_read(StrSle4442 a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_read(StrSle4428 a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_erase(StrIs23sc1604 a0) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_verify(StrIs23sc1604Verify a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_verify(StrAT88CXXVerify a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_readec(StrIs23sc1604ReadRc a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_readec(StrAT88CXXReadEc a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_readec(int[] a0) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_readec(int[] a0) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_updatesc(StrIs23sc1604Verify a0) { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_updatesc(StrAT88CXXVerify a0) { return -1; }
    public static int ddi_get_pci_unipay_terminfo(byte[] a0, int a1) { return -1; }
    public static int ddi_get_pci_unipay_cipher_info(byte[] a0, int a1, byte[] a2, byte[] a3, int a4) { return -1; }
    public static int ddi_read_custom_info(int a0, byte[] a1, int[] a2) { return -1; }
    public static int ddi_write_custom_info(int a0, byte[] a1, int a2) { return -1; }
    public static int ddi_pinpad_opendevice(int a0, int[] a1) { return -1; }
    public static int ddi_pinpad_getrsadata(int a0, int a1, int a2, int a3, int[] a4, byte[] a5) { return -1; }
    public static int ddi_pinpad_closedevice(int a0, int[] a1) { return -1; }
    public static int ddi_pinpad_readsigninfo(int a0, int a1, byte a2, int[] a3, byte[] a4) { return -1; }
    public static int ddi_pinpad_rsacaldata(int a0, int a1, int a2, byte a3, int a4, byte[] a5, int[] a6, byte[] a7) { return -1; }
    public static int ddi_pinpad_querykey(int a0, int a1, int a2, byte a3) { return -1; }
    public static void ddi_innerkey_open() { }
    public static int ddi_innerkey_nes_sm2_gen_keypair(int a0, int a1, byte[] a2, byte[] a3) { return -1; }
    public static void ddi_innerkey_close() { }
    public static int ddi_innerkey_nes_sm2_encrypt(int a0, byte[] a1, int a2, byte[] a3, int[] a4) { return -1; }
    public static int ddi_innerkey_nes_sm2_decrypt(int a0, byte[] a1, int a2, byte[] a3, int[] a4) { return -1; }
    public static int ddi_innerkey_nes_sm2_sign(int a0, byte[] a1, int a2, byte[] a3, int a4, byte[] a5) { return -1; }
    public static int ddi_innerkey_nes_sm2_verify(int a0, byte[] a1, int a2, byte[] a3, int a4, byte[] a5) { return -1; }
    public static int ddi_innerkey_nes_sm2_delete_key(int a0) { return -1; }
    public static int ddi_innerkey_nes_sm3_hash(byte a0, byte[] a1, int a2, byte[] a3) { return -1; }
    public static int ddi_innerkey_nes_sm3_id_hash(int a0, byte[] a1, int a2, byte[] a3, int a4, byte[] a5) { return -1; }
    public static void ddi_led_close() { }
    public static void ddi_led_open() { }
    public static int ddi_led_sta_set(int a0, int a1) { return -1; }
    public static int ddi_general_interface(int a0, int a1, byte[] a2, int[] a3, byte[] a4, int[] a5) { return -1; }
    /** Thermal printer stand-in: paper state a test can set, status codes 1 ready, 3 out of paper. */
    public static volatile boolean paperOut;
    /** The 1-bit raster lines the stand-in printer has accepted. */
    public static final java.util.List<byte[]> printedLines = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static int ddi_thmprn_open() { return 0; }
    public static int ddi_thmprn_ioctl_setGray(int a0) { return 0; }
    public static int ddi_thmprn_param_set(byte a0, int a1, int a2, int a3, int a4) { return 0; }
    public static int ddi_thmprn_print_oneBitBMPImageByBuffer_adjustSpacing(byte[] a0, int a1) { return ddi_thmprn_print_oneBitBMPImageByBuffer(a0, a1); }
    public static int ddi_thmprn_print_oneBitBMPImageByBuffer(byte[] a0, int a1) {
        if (paperOut) return -1;
        printedLines.add(java.util.Arrays.copyOf(a0, a1));
        return 0;
    }
    public static int ddi_thmprn_feed_paper(int a0) { return paperOut ? -1 : 0; }
    public static int ddi_thmprn_get_status() { return paperOut ? 3 : 1; }
    public static int ddi_thmprn_close() { return 0; }
    public static void ddi_iccpsam_open(int a0) { }
    public static int ddi_iccpsam_get_status(int a0) { return -1; }
    public static void ddi_rf_iotrl_felica_set_syscode(byte[] a0) { }
    public static void ddi_rf_iotrl_felica_set_reqcode(byte a0) { }
    public static void ddi_mag_close() { }
    public static int ddi_rf_ioctl_Sak(byte[] a0) { return -1; }
    public static int ddi_rf_ioctl_picc_info(StrPiccAInfo a0) { return -1; }
    public static int ddi_rf_ioctl_picc_info(StrPiccBInfo a0) { return -1; }
    public static void ddi_iccpsam_ioctl_etud(byte a0, byte a1) { }
    public static void ddi_mag_open() { }
    public static void ddi_mag_ioctl_for_java(int a0, int a1, byte[] a2, int[] a3, byte[] a4) { }
    public static int ddi_iccpsam_ioctl_for_java(int a0, int a1, byte[] a2, int[] a3, byte[] a4) { return -1; }
    public static int ddi_enter_pinMode(int a0, int[] a1) { return -1; }
    public static int ddi_pin_getPinRandom(byte[] a0) { return -1; }
    public static void ddi_pin_set_random_mode(int a0) { }
    public static int ddi_pinpad_deal_cmd(int a0, int a1, int a2, int a3, byte[] a4, int[] a5, byte[] a6) { return -1; }
    public static int ddi_innerkey_ioctl_key_check(int a0, int a1) { return -1; }
    public static void ddi_sys_set_beep(int a0) { }
    public static int ddi_rf_desfire_create_application(int a0, int a1, int a2, byte a3, byte a4, byte a5, int a6, byte a7, byte[] a8, byte a9) { return -1; }
    public static int ddi_rf_desfire_create_std_datafile(byte a0, byte a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) { return -1; }
    public static int ddi_rf_desfire_create_backup_datafile(byte a0, byte a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) { return -1; }
    public static int ddi_rf_desfire_create_valuefile(byte a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, byte a9) { return -1; }
    public static int ddi_rf_desfire_create_linear_recordfile(byte a0, byte a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11) { return -1; }
    public static int ddi_rf_desfire_create_cyclic_recordfile(byte a0, byte a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11) { return -1; }
    public static int ddi_rf_ioctl_writeValue(byte a0, int a1) { return -1; }
    public static int ddi_rf_ioctl_incValue(byte a0, int a1) { return -1; }
    public static int ddi_rf_ioctl_decValue(byte a0, int a1) { return -1; }
    public static int ddi_iccpsam_ioctl_IS23SC1604_write(StrIs23sc1604 a0, int a1, int a2) { return -1; }
    public static int ddi_iccpsam_ioctl_AT88SCXX_write(StrAT88CXX a0, int a1, int a2) { return -1; }
    public static int ddi_iccpsam_ioctl_AT24CXX_write(StrAT24CXX a0, int a1, int a2) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_write(StrSle4442 a0, int a1, int a2) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_write(StrSle4428 a0, int a1, int a2) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_verify(int a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_verify(int a0, int[] a1) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4442_updatesc(int a0) { return -1; }
    public static int ddi_iccpsam_ioctl_sle4428_updatesc(int a0) { return -1; }
}
