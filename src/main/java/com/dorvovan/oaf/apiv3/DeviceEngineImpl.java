/*
 * Hands out device and card-handler objects for a payment terminal and provides a few system
 * operations. A static initializer brings up the native layer once per process. The constructor
 * stores the application context in a static field, and every getter passes that field to the
 * object it builds. Each getter creates its implementation lazily: it loads a class by name, calls
 * that class's constructor by reflection, and caches the result in a static field or map. Because
 * the cache is static, all engine instances share one object per device, slot, port or application
 * id. Device information is assembled from native calls, system properties and /proc/version.
 */
package com.dorvovan.oaf.apiv3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.DesfireHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandler;
import com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandler;
import com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCCardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightEV1CardHandler;
import com.dorvovan.oaf.apiv3.device.beeper.Beeper;
import com.dorvovan.oaf.apiv3.device.led.LEDDriver;
import com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioDriver;
import com.dorvovan.oaf.apiv3.device.mdb.led.MdbLEDDriver;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriver;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.printer.Printer;
import com.dorvovan.oaf.apiv3.device.printer.QueuePrinter;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.scanner.Scanner;
import com.dorvovan.oaf.apiv3.device.scanner.Scanner2;
import com.dorvovan.oaf.apiv3.device.serialport.SerialPortDriver;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerial;
import com.dorvovan.oaf.apiv3.emv.EmvHandler;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;
import com.dorvovan.oaf.apiv3.executor.ExecutorFactory;
import com.dorvovan.oaf.apiv3.facedetect.FaceDevice;
import com.dorvovan.oaf.apiv3.hsm.HSMDevice;
import com.dorvovan.oaf.apiv3.jni.SmartPOSJni;
import com.dorvovan.oaf.apiv3.platform.Platform;
import com.xinguodu.ddiinterface.Ddi;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * @file DeviceEngineImpl
 * @brief The implementation class of DeviceEngine
 */
class DeviceEngineImpl implements DeviceEngine {

	static {
		// Runs once when the class is loaded, before any constructor or getter. This means the
		// native system layer is initialised and its timeout is set before any device object is
		// created.
		Ddi.ddi_ddi_sys_init();
		Ddi.ddi_sys_set_timeout(30000);

		//init jni
		SmartPOSJni.getInstance();

		// Calling the executor singleton here creates it up front; installApp and uninstallApp
		// later submit their background work to it.
		ExecutorFactory.getInstance();
	}

	/*
        All device/card descriptor parsed in the SDK
     */
	private static Map<Integer, SerialPortDriver> sSerialPortDriverMap = new HashMap<>();
	/**
	 * Holds one CPU card handler per card slot. A slot whose handler failed to build maps to null,
	 * which the getter treats as missing and rebuilds on the next request.
	 */
	private static Map<CardSlotTypeEnum, CPUCardHandler> sCpuCardHandlerMap = new HashMap<>();
	/**
	 * Holds one memory card handler per card slot, with the same null-means-retry rule as the CPU
	 * map.
	 */
	private static Map<CardSlotTypeEnum, MemoryCardHandler> sMemoryCardHandlerMap = new HashMap<>();
	/**
	 * EMV handlers keyed by application id. This map is separate from sEmvHandlerMap2, so the same
	 * id yields independent EmvHandler and EmvHandler2 objects.
	 */
	private static Map<String, EmvHandler> sEmvHandlerMap = new HashMap<String, EmvHandler>();

	/**
	 * Application context shared by every instance. Each constructor call with a non-null context
	 * overwrites it, and a null context leaves any earlier value in place.
	 */
	private static Context mContext = null;
	/**
	 * Each single-device field below starts null and is filled by the first successful getter
	 * call. After that the same object is returned for the life of the process.
	 */
	private static Beeper sBeeper;
	private static LEDDriver sLedDriver;
	private static Printer sPrinter;
	private static QueuePrinter sQueuePrinter;
	private static CardReader sCardReader;
	private static M1CardHandler sM1CardHandler;
	private static DesfireHandler sDesfireHandler;
	private static PinPad sPinPad;
	private static NumberKeyborad sNumberKeyborad;
	/**
	 * EMV handler 2 objects keyed by application id, filled only by getEmvHandler2.
	 */
	private static Map<String, EmvHandler2> sEmvHandlerMap2 = new HashMap<String, EmvHandler2>();
	private static Scanner sScanner;
	private static Scanner2 sScanner2;
	private static FaceDevice sFaceDevice;
	private static HSMDevice sHsmDevice;
	private static Platform sPlatform;
	private static UsbSerial sUsbSerial;
	private static UltralightCCardHandler sUltralightCCardHandler;
	private static UltralightEV1CardHandler sUltralightEV1CardHandler;
	private static NTAGCardHandler sNTAGCardHandler;
	private static M1PlusCardHandler sM1PlusCardHandler;
	private static Rf15693CardHandler sRf15693CardHandler;
	private static MdbLEDDriver sMdbLEDDriver;
	private static MdbSerialPortDriver sMdbSerialPortDriver;
	private static GpioDriver sGpioDriver;



	/**
	 * Keeps the application context rather than the passed one, so the static field does not hold
	 * a short-lived component such as an activity. The SDK info record is written on a new thread,
	 * so the constructor returns without waiting for that work.
	 */
	public DeviceEngineImpl(Context context){
		if(context != null){
			mContext = context.getApplicationContext();
			// SystemServiceHelper is initialised here, and setSystemClock later reaches the system
			// manager through it. With a null context this step is skipped.
			SystemServiceHelper.getInstance().init(context);

			// The package name is read on the caller's thread and captured by the runnable below,
			// which stores it with the SDK version.
			String pName = mContext.getPackageName();
			LogUtils.debug("Package name:{}", pName);
			new Thread(new Runnable(){
				@Override
				public void run() {
					DorvovanSdkVersion dorvovanSdkVersion = new DorvovanSdkVersion();
					DorvovanSdkVersion.SmartSDKInfo smartSDKInfo = new  DorvovanSdkVersion.SmartSDKInfo();
					smartSDKInfo.setpName(pName);
					smartSDKInfo.setsVersion(dorvovanSdkVersion.getSdkVersion());
					dorvovanSdkVersion.getDorvovanPackageUtil().writeSdkInfo(smartSDKInfo);
				}
			}).start();
		}
	}

	/**
	 * Builds an object through the constructor that exactly matches paramTypes, which may be
	 * non-public, hence setAccessible. Any reflection failure is printed and turns into a null
	 * result, including an exception thrown inside the constructor (wrapped as
	 * InvocationTargetException). The getters store that null and return it unchanged.
	 */
	private <T> T newInstance(Class<T> clazz, Class[] paramTypes, Object[] params) {
		T instance = null;
		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
			constructor.setAccessible(true);
			instance = clazz.cast(constructor.newInstance(params));
			constructor.setAccessible(false);
		}catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException ex) {
			ex.printStackTrace();
		}
		return instance;
	}


	@Override
	public Beeper getBeeper() {
		// This is the lazy-creation pattern shared by the getters below. Under the instance lock,
		// if nothing is cached, the implementation class is loaded by name and built with the
		// application context. A missing class leaves the field null, so the next call tries
		// again. This getter prints the stack trace; most others ignore the exception silently.
		synchronized (this) {
			if (sBeeper == null) {
				try {
					Class<Beeper> clazz = Beeper.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.beeper.BeeperImpl");
					// Class.cast checks that the built object implements Beeper; a null from
					// newInstance passes through as null.
					sBeeper = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// Read after leaving the lock; the field is only ever written while the lock is held.
		return sBeeper;
	}

	@Override
	public LEDDriver getLEDDriver() {
		synchronized (this) {
			if (sLedDriver == null) {
				try {
					Class<LEDDriver> clazz = LEDDriver.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.led.LEDDriverImpl");
					sLedDriver = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sLedDriver;
	}

	@Override
	public Printer getPrinter() {
		synchronized (this) {
			if (sPrinter == null) {
				try {
					Class<Printer> clazz = Printer.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.printer.PrinterImpl");
					sPrinter = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sPrinter;
	}


	@Override
	public QueuePrinter getQueuePrinter() {
		synchronized (this) {
			if(sQueuePrinter == null){
				try {
					Class<QueuePrinter> clazz = QueuePrinter.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.printer.QueuePrinterImpl");
					sQueuePrinter = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sQueuePrinter;
	}

	@Override
	public SerialPortDriver getSerialPortDriver(int portNo) {
		synchronized (this) {
			// Keeps one driver per port number, keyed by the boxed int. The port is also passed to
			// the constructor, so port 1 and port 2 get separate drivers.
			if (sSerialPortDriverMap.get(portNo) == null) {
				try {
					Class<SerialPortDriver> clazz = SerialPortDriver.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.serialport.SerialPortDriverImpl");
					SerialPortDriver serialPortDriver = clazz.cast(newInstance(tempClazz,
							new Class[]{Context.class, int.class}, new Object[]{mContext, portNo}));
					sSerialPortDriverMap.put(portNo, serialPortDriver);
				} catch (ClassNotFoundException exception) {

				}
			}
		}
		return sSerialPortDriverMap.get(portNo);
	}

	@Override
	public CardReader getCardReader() {
		synchronized (this) {
			if (sCardReader == null) {
				try {
					Class<CardReader> clazz = CardReader.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.reader.CardReaderImpl");
					sCardReader = clazz.cast(newInstance(tempClazz, new Class[]{Context.class},
									new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sCardReader;
	}

	@Override
	public CPUCardHandler getCPUCardHandler(CardSlotTypeEnum typeEnum) {
		synchronized (this) {
			// A null slot returns null at once, because the slot is both the map key and a
			// constructor argument.
			if (typeEnum == null) {
				return null;
			}

			// Each slot gets its own handler built for that slot. A stored null from a failed
			// build counts as missing and is rebuilt next time.
			if(sCpuCardHandlerMap.get(typeEnum) == null) {
				try {
					Class<CPUCardHandler> clazz = CPUCardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandlerImpl");
					CPUCardHandler cpuCardHandler = clazz.cast(newInstance(tempClazz,
									new Class[]{Context.class, CardSlotTypeEnum.class}, new Object[]{mContext, typeEnum}));
					sCpuCardHandlerMap.put(typeEnum, cpuCardHandler);
				} catch (ClassNotFoundException exception) {

				}
			}
		}
		return sCpuCardHandlerMap.get(typeEnum);
	}

	@Override
	public M1CardHandler getM1CardHandler() {
		synchronized (this) {
			if (sM1CardHandler == null) {
				try {
					Class<M1CardHandler> clazz = M1CardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.mifare.M1CardHandlerImpl");
					sM1CardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sM1CardHandler;
	}

	@Override
	public MemoryCardHandler getMemoryCardHandler(CardSlotTypeEnum typeEnum) {
		synchronized(this) {
			if (typeEnum == null) {
				return null;
			}


			// Same per-slot caching as the CPU handler, using the memory card map and
			// implementation.
			if(sMemoryCardHandlerMap.get(typeEnum) == null){
				try {
					Class<MemoryCardHandler> clazz = MemoryCardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandlerImpl");
					MemoryCardHandler memoryCardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class, CardSlotTypeEnum.class}, new Object[]{mContext, typeEnum}));
					sMemoryCardHandlerMap.put(typeEnum, memoryCardHandler);
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sMemoryCardHandlerMap.get(typeEnum);
	}

	@Override
	public DesfireHandler getDesfireHandler() {
		synchronized (this) {
			if (sDesfireHandler == null) {
				try {
					Class<DesfireHandler> clazz = DesfireHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.mifare.DesfireHandlerImpl");
					sDesfireHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sDesfireHandler;
	}

	@Override
	public PinPad getPinPad() {
		synchronized (this) {
			if (sPinPad == null) {
				try {
					Class<PinPad> clazz = PinPad.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.pinpad.PinPadImpl");
					sPinPad = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sPinPad;
	}

	@Override
	public NumberKeyborad getNumberKeyborad(){
		// Logs at error level on every call, whether or not the keyboard object already exists.
		LogUtils.error("getNumberKeyborad");
		synchronized (this) {
			if (sNumberKeyborad == null) {
				try {
					Class<NumberKeyborad> clazz = NumberKeyborad.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.numberkeyboard.NumberKeyboradImpl");
					sNumberKeyborad = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException ex) {
					ex.getException().printStackTrace();
					LogUtils.error("ClassNotFoundException");
				}
			}
		}
		return sNumberKeyborad;
	}

	@Override
	public EmvHandler getEmvHandler(String appId) {
		LogUtils.error("getEmvHandler");
		synchronized (this) {
			// Unlike the device getters above, the EMV, scanner and face getters throw when no
			// context has been supplied, instead of building an implementation with a null
			// context.
			if (mContext == null) {
				throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
			}

			// TextUtils.isEmpty covers both null and "", so either returns null without creating
			// or caching anything.
			if(TextUtils.isEmpty(appId)){
				return null;
			}

			// Each distinct application id gets its own handler built with that id. For example,
			// ids "A" and "B" yield two handlers, and a repeated "A" returns the first one.
			if(sEmvHandlerMap.get(appId) == null) {
				try {
					Class<EmvHandler> clazz = EmvHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.emv.EmvHandlerImpl");
					EmvHandler emvHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class, String.class}, new Object[]{mContext, appId}));
					sEmvHandlerMap.put(appId, emvHandler);
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sEmvHandlerMap.get(appId);
	}

	@Override
	public EmvHandler2 getEmvHandler2(String appId){
		LogUtils.error("getEmvHandler2");
		synchronized (this) {
			if (mContext == null) {
				throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
			}

			if(TextUtils.isEmpty(appId)){
				return null;
			}

			// Uses its own map, so a handler from getEmvHandler is never returned here even for
			// the same id.
			if(sEmvHandlerMap2.get(appId) == null) {
				LogUtils.error("====new EmvHandler2=====");
				try {
					Class<EmvHandler2> clazz = EmvHandler2.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.emv.EmvHandler2Impl");
					EmvHandler2 emvHandler2 = clazz.cast(newInstance(tempClazz, new Class[]{Context.class, String.class}, new Object[]{mContext, appId}));
					sEmvHandlerMap2.put(appId, emvHandler2);
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sEmvHandlerMap2.get(appId);
	}


	@Override
	public Scanner getScanner() {
		synchronized (this) {
			// Same context precondition as the EMV getters; the scanner is built only after it
			// passes.
			if(mContext == null){
				throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
			}
			if (sScanner == null) {
				try {
					Class<Scanner> clazz = Scanner.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.scanner.ScannerImpl");
					sScanner = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				}catch (ClassNotFoundException e){

				}
			}
		}
		return sScanner;
	}

	@Override
	public Scanner2 getScanner2() {
		synchronized (this) {
			if(mContext == null){
				throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
			}
			if (sScanner2 == null) {
				try {
					Class<Scanner2> clazz = Scanner2.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.scanner.Scanner2Impl");
					sScanner2 = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				}catch (ClassNotFoundException e){

				}
			}
		}
		return sScanner2;
	}

	@Override
	public FaceDevice getFaceDevice(){
		synchronized (this) {
			if(mContext == null){
				throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
			}
			if (sFaceDevice == null) {
				try {
					Class<FaceDevice> clazz = FaceDevice.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.facedetect.FaceDeviceImpl");
					sFaceDevice = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				}catch (ClassNotFoundException e){

				}
			}
		}
		return sFaceDevice;
	}

	@Override
	public HSMDevice getHSMDevice() {
		synchronized (this) {
			// There is no context check here, so with no context the HSM implementation is built
			// with null.
			if (sHsmDevice == null) {
				try {
					Class<HSMDevice> clazz = HSMDevice.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.hsm.HSMDeviceImpl");
					sHsmDevice = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sHsmDevice;
	}

	@Override
	public void setSystemClock(String dateTime) {
		// The context check comes first, so a missing context throws even when the time string is
		// invalid.
		if(mContext == null){
			throw new IllegalStateException("you have not supplied the global app context info from APIProxy.getDeviceEngine(Context) function.");
		}

		// A null string or one shorter than 14 characters is ignored without any error or return
		// value.
		if(dateTime == null || dateTime.length() < 14){
			return;
		}


		try {
			// Any exception from the system service is logged and swallowed, so the caller gets no
			// sign that the clock was not set.
			SystemServiceHelper.getInstance().getSystemManager().setSysTime(dateTime);
		}catch (Exception e){
			e.printStackTrace();
			LogUtils.error("setSystemClock service error");
		}
	}

	@Override
	public int installApp(final String appFilePath, final OnAppOperatListener listener){
		if(TextUtils.isEmpty(appFilePath) || listener == null){
			return -2;
		}

		ExecutorFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// The static context is read when the task runs, not when it is queued.
				boolean result = AppOpHideMgr.installHideApp(mContext, appFilePath);
				listener.onOperatResult((result? 0:-1));
			}
		});
		return 0;
	}

	@Override
	public int uninstallApp(final String packageName, final OnAppOperatListener listener){
		if(TextUtils.isEmpty(packageName) || listener == null){
			return -2;
		}

		ExecutorFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				boolean result = AppOpHideMgr.unInstallHideApp(mContext, packageName);
				listener.onOperatResult((result? 0:-1));
			}
		});
		return 0;
	}

	@Override
	public DeviceInfo getDeviceInfo(){
		// Fields that cannot be read stay empty or unset. The serial number stays "" when the
		// native read fails, and the kernel version is "" when /proc/version cannot be parsed.
		String sn = "", ksn = "";
		String osVer = Build.VERSION.RELEASE;
		// The model is normalised by getModel, so a raw value such as "n5pro" arrives here as
		// "N5".
		String model = getModel();
		String sdkVer = "3.07.001";
		String vendor = "dorvovan";
		String firmWareVer, kernelVer;

		byte[] snBuff = new byte[64];
		// A return of 0 means the 64-byte buffer holds the serial number as ASCII. Any other code
		// keeps sn as the empty string.
		int retDdi = Ddi.ddi_sys_read_dsn(snBuff);
		if(retDdi == 0){
			sn = ByteUtils.asciiByteArray2String(snBuff);
		}

		ksn = KsnUtils.getKSN();

		firmWareVer = Utils.getProperty("ro.product.firmware");

		kernelVer = getKernelVersion();

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.sn = sn;
		deviceInfo.ksn = ksn;
		deviceInfo.osVer = osVer;
		deviceInfo.model = model;
		deviceInfo.firmWareVer = firmWareVer;
		deviceInfo.kernelVer = kernelVer;
		deviceInfo.sdkVer = sdkVer;
		deviceInfo.vendor = vendor;
		try {
			byte[] buff = new byte[64];
			// Only the success of this native call is used; the bytes read into buff are
			// discarded. NoSuchMethodError is caught as well, so a native library without this
			// entry point leaves isSupportGM unset rather than failing the whole call.
			retDdi = Ddi.ddi_thk88_read_version(buff, 64);
			deviceInfo.isSupportGM = retDdi == 0;
		}catch (Exception | NoSuchMethodError e){
		}
		// This is null when the model is not one of the names getEmvKernelVersion recognises.
		deviceInfo.emvKernelVersionInfo = getEmvKernelVersion(model);
		// This reads the firmware property a second time and may call getModel again if no custom
		// name is set.
		deviceInfo.firmWareFullVersion = getFirmwareFullVersion();
		return deviceInfo;
	}

	/**
	 * Same lazy pattern, with no context check; the USB serial object is shared by all engine
	 * instances.
	 */
	@Override
	public UsbSerial getUsbSerial() {
		synchronized (this) {
			if (sUsbSerial == null) {
				try {
					Class<UsbSerial> clazz = UsbSerial.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.usbserial.UsbSerialImpl");
					sUsbSerial = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sUsbSerial;
	}

	@Override
	public UltralightCCardHandler getUltralightCCardHandler(){
		synchronized (this) {
			if(sUltralightCCardHandler == null){
				try {
					Class<UltralightCCardHandler> clazz = UltralightCCardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.ultralight.UltralightCCardHandlerImpl");
					sUltralightCCardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sUltralightCCardHandler;
	}

	@Override
	public UltralightEV1CardHandler getUltralightEV1CardHandler(){
		synchronized (this) {
			if(sUltralightEV1CardHandler == null){
				try {
					Class<UltralightEV1CardHandler> clazz = UltralightEV1CardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.ultralight.UltralightEV1CardHandlerImpl");
					sUltralightEV1CardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sUltralightEV1CardHandler;
	}

	@Override
	public NTAGCardHandler getNTAGCardHandler(){
		synchronized (this) {
			if(sNTAGCardHandler == null){
				try {
					Class<NTAGCardHandler> clazz = NTAGCardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandlerImpl");
					sNTAGCardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sNTAGCardHandler;
	}

	@Override
	public Platform getPlatform() {
		synchronized (this) {
			// The platform object is built once and shared by every engine instance, because the
			// field is static.
			if (sPlatform == null) {
				try {
					Class<Platform> clazz = Platform.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.platform.PlatformImpl");
					sPlatform = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sPlatform;
	}

	@Override
	public Rf15693CardHandler getRf15693CardHandler() {
		synchronized(this) {
			if(sRf15693CardHandler == null) {
				try {
					Class<Rf15693CardHandler> clazz = Rf15693CardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandlerImpl");
					sRf15693CardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sRf15693CardHandler;
	}

	@Override
	public MdbLEDDriver getMdbLEDDriver() {
		synchronized(this) {
			if(sMdbLEDDriver == null) {
				try {
					Class<MdbLEDDriver> clazz = MdbLEDDriver.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.mdb.led.MdbLEDDriverImpl");
					sMdbLEDDriver = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sMdbLEDDriver;
	}

	@Override
	public MdbSerialPortDriver getMdbSerialPortDriver() {
		synchronized(this) {
			// The constructor takes only the context, unlike getSerialPortDriver, so a single
			// shared MDB serial driver serves all callers.
			if(sMdbSerialPortDriver == null) {
				try {
					Class<MdbSerialPortDriver> clazz = MdbSerialPortDriver.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriverImpl");
					sMdbSerialPortDriver = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sMdbSerialPortDriver;
	}

	@Override
	public M1PlusCardHandler getM1PlusCardHandler(){
		synchronized (this) {
			if (sM1PlusCardHandler == null) {
				try {
					Class<M1PlusCardHandler> clazz = M1PlusCardHandler.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandlerImpl");
					sM1PlusCardHandler = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sM1PlusCardHandler;
	}

	@Override
	public GpioDriver getGpioDriver() {
		synchronized (this) {
			if (sGpioDriver == null) {
				try {
					Class<GpioDriver> clazz = GpioDriver.class;
					Class<?> tempClazz = Class.forName("com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioDriverImpl");
					sGpioDriver = clazz.cast(newInstance(tempClazz, new Class[]{Context.class}, new Object[]{mContext}));
				} catch (ClassNotFoundException e) {

				}
			}
		}
		return sGpioDriver;
	}

	/**
	 * Reads the kernel version from /proc/version.
	 * @return the kernel version, or an empty string if it cannot be read
	 */
	private String getKernelVersion() {
		String firstString = "version ";
		String secondString = " ";
		InputStream fin;
		String kernelVer = "";
		try {
			// If /proc/version cannot be opened, the empty string is returned straight away.
			fin = new FileInputStream("/proc/version");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return kernelVer;
		}
		BufferedReader read = new BufferedReader(new InputStreamReader(fin), 8192);
		String str = "";
		String line;
		try {
			// Lines are joined with no separator between them; /proc/version is normally a single
			// line.
			while( (line = read.readLine()) != null ) {
				str = str + line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				read.close();
				fin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try{
			// Worked example: "Linux version 4.9.118 (builder@host) ..." becomes "4.9.118
			// (builder@host) ..." after the "version " marker. Cutting at the first space then
			// leaves "4.9.118".
			if(!TextUtils.isEmpty(str)) {
				int firstIndex = str.indexOf(firstString);
				str = str.substring(firstIndex + firstString.length());
				int endIndex = str.indexOf(secondString);
				kernelVer = str.substring(0, endIndex);
			}
		}catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
		return kernelVer;
	}

	private EmvKernelVersionInfo getEmvKernelVersion(String model){
		// Returns null for an empty model and for any model not listed below, so callers must
		// handle a missing EmvKernelVersionInfo.
		if(TextUtils.isEmpty(model)){
			return null;
		}

		EmvKernelVersionInfo info = new EmvKernelVersionInfo();
		// This value is set before the branches and is used for N3/CM3, the only branch that does
		// not overwrite it. For an unknown model it is discarded together with info.
		info.emvContactL1KernelVersion = "N3-IFM Version V1.0";

		// Matching is exact and case-insensitive. Names that getModel has normalised to N5, N6 or
		// N6S land in their own branches. An empty string marks a payment scheme with no kernel
		// listed for that model.
		if(model.equalsIgnoreCase("N3") ||
			model.equalsIgnoreCase("CM3")){
			info.emvContactlessL1KernelVersion = "N3-PCD Version V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "MCLKERNEL V3.1.1";
			info.emvPayWaveKernelVersion = "XGDVCPS Version 1.0";
			info.emvJcbKernelVersion = "";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGD-DPAS";
			info.emvUnionPayKernelVersion = "XGD qpboc L2";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "";
			info.emvMirKernelVersion = "XGDN3SW V1.0";
		}else if(model.equalsIgnoreCase("N5")
				|| model.equalsIgnoreCase("CM5")){
			info.emvContactL1KernelVersion = "N5-IFM Version V1.0";
			info.emvContactlessL1KernelVersion = "N5 PCD Version V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGD-DPAS";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "XGD qSPARC";
			info.emvPureKernelVersion = "PURE CL v1.0";
			info.emvMirKernelVersion = "XGDN5SW V1.0";
		}else if(model.equalsIgnoreCase("N6")
				|| model.equalsIgnoreCase("CM5-x")){
			info.emvContactL1KernelVersion = "N6-IFM Version V1.0";
			info.emvContactlessL1KernelVersion = "N6 Version V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "MCLKERNEL V3.1.2";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGD-DPAS";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "";
			info.emvMirKernelVersion = "";
		} else if(model.equalsIgnoreCase("N6S")) {
			info.emvContactL1KernelVersion = "N6-IFM Version V1.0";
			info.emvContactlessL1KernelVersion = "N6-PCD Version V2.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1.";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy V1.0";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGD-DPAS V2.0";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "XGD-PURE V1.0";
			info.emvMirKernelVersion = "";
		} else if(model.equalsIgnoreCase("N86")) {
			info.emvContactL1KernelVersion = "N86 V1.0";
			info.emvContactlessL1KernelVersion = "N86 V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1";
			info.emvPayWaveKernelVersion = "XGDVCPS 1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGDN86SWV10 V1.0";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "XGD-PURE V1.0";
			info.emvMirKernelVersion = "";
		} else if(model.equalsIgnoreCase("UN20")) {
			info.emvContactL1KernelVersion = "UN20 V1.0";
			info.emvContactlessL1KernelVersion = "UN20-PCD V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGDUN20SW-PCD V1.0";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "XGD-PURE V1.0";
			info.emvMirKernelVersion = "";
		} else if(model.equalsIgnoreCase("N82")) {
			info.emvContactL1KernelVersion = "N82 V1.0";
			info.emvContactlessL1KernelVersion = "N82-PCD V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGDN82SW-PCD V1.0";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "XGD-PURE V1.0";
			info.emvMirKernelVersion = "";
		} else if(model.equalsIgnoreCase("N96")) {
			info.emvContactL1KernelVersion = "N96 V1.0";
			info.emvContactlessL1KernelVersion = "N96-PCD V1.0";
			info.emvContactKernelVersion = "XGD-EMVL2 Version V4.3f";
			info.emvPayPassKernelVersion = "XGD-MCL V3.1";
			info.emvPayWaveKernelVersion = "XGDVCPS V1.0";
			info.emvJcbKernelVersion = "XGD-J/Speedy";
			info.emvExpressPayKernelVersion = "XGD Expresspay L2 V3.1";
			info.emvDiscoverKernelVersion = "XGDN96SW-PCD V1.0";
			info.emvUnionPayKernelVersion = "XGD qPBOC L2 Ver 2018";
			info.emvRupayKernelVersion = "";
			info.emvPureKernelVersion = "XGD-PURE V1.0";
			info.emvMirKernelVersion = "";
		} else{
			return null;
		}
		return info;
	}

	private String getModel(){
		// The device property takes priority; Build.MODEL is used only when the property is empty
		// or missing.
		String model = Utils.getProperty("ro.xgd.type");
		LogUtils.debug("getModel model = {}", model);
		if(TextUtils.isEmpty(model)){
			model = Build.MODEL;
			LogUtils.debug("getModel ro.xgd.type == null");
		}

		// Model names are matched by substring on the upper-cased value. For example "n5pro"
		// becomes "N5", and "n6s" becomes "N6S". The N6 check runs after the N5 check, so a name
		// containing both ends up as "N6" or "N6S".
		if(model.toUpperCase().contains("N5")) {
			model = "N5";
		}

		if(model.toUpperCase().contains("N6")) {
			model = model.toUpperCase().contains("N6S") ? "N6S" : "N6";
		}

		LogUtils.debug("getModel model = {}", model);
		return model;
	}

	/**
	 * Joins the firmware version, an underscore, then the custom name (or the model), then the
	 * sub-version, with no separator between the last two. With every property empty on a device
	 * whose model normalises to N5, the result is v1.0.0_N5000001.
	 */
	private String getFirmwareFullVersion(){
		String firmwareVer = Utils.getProperty("ro.product.firmware");
		String customName = Utils.getProperty("ro.xgd.custom.name");
		String subVer = Utils.getProperty("ro.custom.version");

		StringBuilder firmwareBuilder = new StringBuilder();
		firmwareBuilder.append(TextUtils.isEmpty(firmwareVer)? "v1.0.0" : firmwareVer);
		firmwareBuilder.append("_");
		// getModel runs again here and repeats its property read and debug logging.
		firmwareBuilder.append(TextUtils.isEmpty(customName)? getModel() : customName);
		firmwareBuilder.append(TextUtils.isEmpty(subVer)? "000001" : subVer);
		LogUtils.debug("getFirmwareFullVersion firmware version = {}" , firmwareBuilder.toString());
		return firmwareBuilder.toString();
	}
}
