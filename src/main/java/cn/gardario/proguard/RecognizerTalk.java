package cn.gardario.proguard;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.gardario.common.DataTool;
import cn.gardario.common.DeviceTool;
import cn.gardario.common.FileHelper;
import cn.gardario.common.FileTool;
import cn.gardario.common.ZipTool;
import cn.gardario.common.activate.ActivateCenter;
import cn.gardario.common.activate.IActivateListener;
import cn.gardario.common.download.DownloadCenter;
import cn.gardario.common.download.IDownloadListener;
import cn.gardario.common.logpush.UscLogPush;
import cn.gardario.common.net.Network;
import cn.gardario.common.update.IUpdateListener;
import cn.gardario.common.update.UpdateCenter;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PrivatePreference;
import cn.gardario.preference.VuiConfig;
import cn.gardario.vui.control.IControl3Listener;
import cn.gardario.vui.control.IControlListener;
import cn.gardario.vui.control.IControlOperate;
import cn.gardario.vui.listener.MessageListener;
import cn.gardario.vui.listener.MessageMarker;
import cn.gardario.vui.playback.PlaybackController;
import cn.gardario.vui.playback.PlaybackMarker;
import cn.gardario.vui.remote.DeviceChannel;
import cn.gardario.vui.remote.DeviceController;
import cn.gardario.vui.remote.RemoteController;
import cn.gardario.vui.session.EngineMarker;
import cn.gardario.vui.session.SpeechEngine;
import cn.gardario.vui.util.ActivateUtil;
import cn.gardario.vui.util.ControlKey;
import cn.gardario.vui.util.DeviceInfo;
import cn.gardario.vui.util.OldData;
import cn.gardario.vui.util.TransferData;
import cn.gardario.vui.wakeup.WakeupCallback;
import cn.gardario.vui.wakeup.WakeupEngine;
import cn.gardario.vui.wakeup.WakeupEventListener;
import cn.gardario.vui.wakeup.WakeupOperator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

/**
 * Holds the whole session state in instance fields, and the listener objects created in the field
 * initializers each receive this instance. That is why many fields and methods are package-private
 * or final rather than private: those listeners read and call them when recognizer, wakeup,
 * network and dialog events arrive.
 */
public class RecognizerTalk {

    private static final String VUI_STATUS_FAKE = "VUI_STATUS_FAKE";
    /**
     * Recognition modes: startTalk compares them with recognizer.getMode() and passes the chosen
     * one to startRecognition, and putCustomText always uses MODE_ONLINE.
     */
    private static final String MODE_ONLINE = "MODE_ONLINE";
    private static final String MODE_OFFLINE = "MODE_OFFLINE";
    private static final String MODE_MIX = "MODE_MIX";

    /**
     * Sentinel results: notifyTalkResult and onTalkProtocal treat the first three as "nothing
     * recognized" and replace them with an empty string or the configured default protocol.
     */
    private static final String TYPE_NO_RESULT = "NO_RESULT";
    private static final String TYPE_UNRELIABLE_RESULT = "UNRELIABLE_RESULT";
    private static final String TYPE_ERROR_RESULT = "ERROR_RESULT";
    private static final String TYPE_COMMAND = "TYPE_COMMAND";

    private static final String VUI_TYPE_CONTROL = "VUI_TYPE_CONTROL";
    private static final String VUI_TYPE_SERVER = "VUI_TYPE_SERVER";

    /**
     * Accepted values of VuiConfig.netMode, matched in startTalk; with any other value startTalk
     * leaves the mode empty and passes an empty string to startRecognition.
     */
    private static final String NETMODE_ONLINE_ONLY = "ONLINE_ONLY";
    private static final String NETMODE_DEFAULT = "DEFAULT";
    private static final String NETMODE_WIFI_ONLINE_ONLY = "WIFI_ONLINE_ONLY";
    private static final String NETMODE_OFFLINE_ONLY = "OFFLINE_ONLY";

    /**
     * Type tags written into and read from TransferData messages; the same strings are used when
     * sending to a remote peer and when parsing what it sends back.
     */
    private static final String PROTOCAL_TALK_RESULT = "PROTOCAL_TALK_RESULT";
    private static final String PROTOCAL_START_TALK = "PROTOCAL_START_TALK";
    private static final String PROTOCAL_STOP_TALK = "PROTOCAL_STOP_TALK";
    private static final String PROTOCAL_CANCEL_TALK = "PROTOCAL_CANCEL_TALK";
    private static final String PROTOCAL_GRAMMAR_MG = "PROTOCAL_GRAMMAR_MG";
    private static final String PROTOCAL_GRAMMAR_DATA = "PROTOCAL_GRAMMAR_DATA";
    private static final String PROTOCAL_START_RECORDING = "PROTOCAL_START_RECORDING";
    private static final String PROTOCAL_STOP_RECORDING = "PROTOCAL_STOP_RECORDING";
    private static final String PROTOCAL_VOICE_VOLUME = "PROTOCAL_VOICE_VOLUME";
    private static final String PROTOCAL_CUSTOMER_DATA = "PROTOCAL_CUSTOMER_DATA";
    private static final String PROTOCAL_RECOGNIZE_TYPE = "PROTOCAL_RECOGNIZE_TYPE";
    private static final String PROTOCAL_TALK_ERRORUTIL = "PROTOCAL_TALK_ERRORUTIL";
    private static final String PROTOCAL_GRAMMAR_MG_ZIP = "PROTOCAL_GRAMMAR_MG_ZIP";
    private static final String PROTOCAL_GRAMMAR_DATA_ZIP = "PROTOCAL_GRAMMAR_DATA_ZIP";

    /**
     * Handler message id that startTalk posts with a talkTimeout delay; cancelTalk and
     * stopTalkRecognition remove it so a finished talk does not time out later.
     */
    private static final int MSG_TALK_TIMEOUT = 3;

    /**
     * Static, so it is shared by every instance; a value of zero or below means startTalk posts no
     * timeout message, and setWakeupEnabled(false) resets it to -1.
     */
    private static int talkTimeout = -1;
    /**
     * When false, startTalk refuses a talk that resolved to MODE_OFFLINE and reports error -101003
     * instead.
     */
    private static boolean isOfflineSupported = true;
    BlockingQueue audioQueue;
    /**
     * Chooses how startTalk drives the recorder: 0 starts it with type 6, 1 starts it with type 1,
     * 2 posts handler message 4 instead of starting it, and any other value starts nothing.
     */
    public int recordingType;
    ErrorUtil lastError;
    boolean isTalkFlagged;
    private boolean isRecordingStarted;
    long talkStartTime;
    long lastTalkTime;
    long lastRecordTime;
    long talkbargeInTime;
    long bargeInInterval;
    /**
     * Arguments saved by startTalk when it must first stop a running wakeup engine, so the same
     * request can be repeated once wakeup is down.
     */
    String pendingTalkType;
    String pendingLatitude;
    String pendingLongitude;
    String pendingCity;
    /**
     * Receives every outgoing TransferData string in place of the sockets whenever
     * VuiConfig.newChannelSwitch is "ON"; the send methods do not null-check it, so it must be set
     * before that switch is used.
     */
    private MessageListener sendChannel;
    boolean isRecording;
    ErrorUtil pendingError;
    String activateFileContent;
    /**
     * Per-talk result buffers, cleared by startTalk and putCustomText; notifyTalkResult reads
     * offlineResult or onlineResult depending on useOfflineProtocol.
     */
    String partialResult;
    String lastResult;
    String onlineResult;
    String offlineResult;
    /**
     * Maps a lower-cased rule tag to its compiled model file path; saveGrammarData writes it,
     * loadModels and compileFixData read it, and release sets it to null, after which
     * saveGrammarData does nothing.
     */
    private Map grammarFiles = new HashMap();
    /**
     * Maps a lower-cased rule tag to a fingerprint of the data last compiled for it, in the
     * "|line|line|" form built by wrapGrammarLines; hasNewGrammarData checks new data against it.
     */
    private Map grammarHashes = new HashMap();
    Recognizer recognizer = null;
    String recognizeMode = MODE_ONLINE;
    /**
     * Gate for notifyTalkResult: it is reset to false at the start of every talk, and while it
     * stays false no result is passed on.
     */
    boolean recognizerOutput = false;
    boolean useOfflineProtocol = true;
    boolean isWakeupEnabled = true;
    boolean isTalking = false;
    GrammarManager grammar = null;
    WakeupEngine wakeup = null;
    boolean isWakeupActive = false;
    boolean isWakeupPaused = false;
    boolean isWakeupRunning = false;
    String talkText = "";
    RecognizerCallback callback = null;
    RecognizerCallback talkCallback = null;
    IControlListener controlListener = null;
    RemoteController voiceControlOperator = null;
    IControl3Listener control3Listener = null;
    DeviceController controlActionListener = null;
    WakeupEventListener wakeupListener = null;
    private SpeechEngine userDataManager = null;
    private PvrThread session = null;
    private UpdateCenter updateCenter = null;
    DownloadCenter downloadCenter = null;
    IDownloadListener appHandler = null;
    private ActivateCenter activateCenter = null;
    RecordingManager recorder = null;
    boolean isCommandRecord = true;
    /**
     * Starts false, so startTalk does not touch the recorder until setRecordingDisabled(false) has
     * been called.
     */
    boolean isRecordEnabled = false;
    boolean isBusy = false;
    boolean isStopped = false;
    SceneCallback sceneCallback = null;
    private FullVoiceCenter fullVoice = null;
    Context context = null;
    /**
     * Value of the "history" field taken from the last protocol by onTalkProtocal; startTalk,
     * putCustomText and startSession send it with the next request.
     */
    private String history = "";
    /**
     * Request type sent by putCustomText and returned to remote peers for PROTOCAL_RECOGNIZE_TYPE;
     * a client sets it from the server's answer in parseClientMessage.
     */
    private String talkType = TYPE_COMMAND;
    boolean isCanceled = false;
    boolean isPaused = false;
    RcClient controlSocket = null;
    IpTester controlDiscovery = null;
    IpScanner controlServer = null;
    RcServer serverSocket = null;
    ClientSession clientConnection = null;
    UpnpClient controlMonitor = null;
    UpnpServer serverMonitor = null;
    boolean isStarted = false;
    /**
     * Set while a talk request waits for wakeup to stop, and cleared when startTalk actually
     * proceeds.
     */
    boolean isTalkPending = false;
    /**
     * compileFixData runs only when models are loaded, data is ready and this pass has not yet
     * compiled; setUserData, setCustomUserData and enterScene set isDataReady and clear
     * isFixDataCompiled to force a new pass.
     */
    private boolean isModelLoaded = false;
    boolean isFixDataCompiled = false;
    boolean isDataReady = false;
    private String mainGrammarData = "";
    private String grammarText = "";
    private String customDataText = "";
    /**
     * Path of the grammar file received from a server in control mode; initControl sets it,
     * saveGrammarText writes to it and loadCustomGrammarText reads from it.
     */
    private String grammarFilePath = "";
    boolean isTalkResultReceived = false;
    boolean isRecognizing = false;
    boolean isWakeupPending = false;
    /**
     * Holds "UUID" and, after setUserName, "NAME"; the same map object is handed to every control
     * or server component so they all report the same identity.
     */
    private HashMap deviceInfoMap = new HashMap();
    private IntentFilter connectivityFilter = null;
    /**
     * Hosts that currently own a remote talk; isCanTalk lets the first host in and refuses others
     * until a result, error, recording stop or cancel clears the set.
     */
    HashSet talkClients = new HashSet();
    /**
     * isSceneActive is set by enterScene and cleared by resetSceneCommand; while it is set,
     * compileFixData skips the "app" and "contact" tags and onTalkProtocal offers protocols to
     * fullVoice first.
     */
    private boolean isSceneMode = false;
    private boolean isSceneActive = false;
    /**
     * Last cleaned result text from handleTalkResult, passed to fullVoice.handleProtocal alongside
     * the protocol.
     */
    private String recognizedText = "";
    private FileHelper activateFile = null;
    private boolean isInitialized = false;
    boolean wakeupFlagged = false;
    private String screenName = "";
    private String screenParam = "";
    /**
     * Each listener is bound to this instance when the object is built, so callbacks can arrive as
     * soon as the component they are registered with starts.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    Handler handler = new RecognizerHandler(this);
    private RecordingCallback recordListener = new RecordingListener(this);
    private FullVoiceListener fullVoiceListener = new VoiceSceneListener(this);
    private PlaybackMarker updateOperator = new VuiEventListener(this);
    private IControlOperate controlOperator = new ControlOperateImpl(this);
    private DeviceChannel serverOperator = new ServerOperator(this);
    WakeupOperator wakeupOperator = new WakeupListener(this);
    private MessageMarker newChannelOperator = new ChannelListener(this);
    private EngineMarker grammarOperator = new GrammarOperatorImpl(this);
    private RecognizerListener recognizerListener = new RecognizerCallback2(this);
    IpCallback controlCallback = new ClientListener(this);
    ServiceListener serverCallback = new ServerListener(this);
    private WakeupCallback wakeupCallback = new WakeUpListener(this);
    private IUpdateListener updateListener = new UpdateListenerImpl(this);
    private IDownloadListener downloadListener = new DownloadListener(this);
    private IActivateListener activateListener = new ActivateListener(this);
    /**
     * Activation file content split on ';': index 0 is parsed as a date by isTrialExceeded and
     * rewritten by the status writers, and index 1 is the status code compared by activate and
     * isDeviceLocked; it stays null until the file has non-empty content.
     */
    String[] activateFields = null;
    private ResultCallback sessionListener = new ProtocolListener(this);

    /**
     * Only prepares preferences, configuration, logging and the shared recorder; nothing else is
     * built until init is called, so the talk and grammar methods must not be used before then.
     */
    public RecognizerTalk(Context context) {

        LogUtil.d("RecognizerTalk", "--RecognizerTalk--");

        this.context = context;
        PrivatePreference.init(context);
        VuiConfig.load();

        // The event id is the user id with the current time in milliseconds appended, for example
        // user id "42" at time 1000 gives "421000".
        UscLogPush.addEventLog("CubeId", UscLogPush.getUserId() + System.currentTimeMillis());
        recorder = RecordingManager.getInstance();
    }

    /**
     * Rebuilds the grammar from scratch: clear the manager, load the rule file, add asset
     * settings, replay saved model paths, then make sure the common data file is in place.
     * VuiConfig.grammarPath wins when that file exists, and the asset grammar.mg is used
     * otherwise. Load errors are printed and ignored, so the grammar can be left empty.
     */
    private void loadGrammarData1() {
        LogUtil.d("RecognizerTalk", "readGrammerData");
        grammar.clearAll();
        InputStream in = null;
        File grammarFile = null;
        if (VuiConfig.grammarPath != null
                && !VuiConfig.grammarPath.equals("")) {
            grammarFile = new File(VuiConfig.grammarPath);
        }

        if (grammarFile != null && grammarFile.exists()) {
            try {
                in = new FileInputStream(grammarFile);
                grammar.loadGrammar(in);

                // With an external grammar file, the resume file is deleted here so that
                // loadGrammarResume, which runs a few steps later, has nothing to replay and no
                // model paths from earlier rules are reused.
                File dataResumeFile = new File(VuiConfig.dataDir
                        + VuiConfig.resumeFileName);
                if (dataResumeFile != null && dataResumeFile.exists()) {
                    dataResumeFile.delete();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                in = context.getAssets().open("grammar.mg");
                grammar.loadGrammar(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A single close covers both branches; it also runs when loadGrammar threw, because the
        // stream was already opened.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }

        loadAssetGrammarSettings();
        loadGrammarResume();
        installDefaultGrammar();
    }

    /**
     * Replays the resume file written by saveGrammarResume. Each line is "tag;path;fingerprint",
     * for example "app;/d/app.dat;|a|b|" restores path and fingerprint for "app". Every restored
     * line calls saveGrammarData, which rewrites the whole file each time, but the content has
     * already been read into memory. Any error ends the replay without notice.
     */
    private void loadGrammarResume() {
        LogUtil.d("RecognizerTalk", "readGrammarResume");
        FileHelper fileHelper = null;
        try {
            fileHelper = new FileHelper(VuiConfig.dataDir
                    + VuiConfig.resumeFileName);
            if (fileHelper != null && fileHelper.checkFileExist()) {
                String fileContent = fileHelper.getFileContent();
                if (fileContent != null && !fileContent.equals("")) {
                    fileContent = fileContent.replaceAll("\r\n", "\n");
                    String[] lines = fileContent.split("\n");
                    if (lines != null && lines.length > 0) {
                        for (int i = 0, length = lines.length; i < length; i++) {
                            String line = lines[i];
                            if (line != null && !line.equals("")) {
                                String[] contentItems = line.split(";");
                                // String.split drops trailing empty fields, so a line saved with
                                // an empty fingerprint such as "app;/d/app.dat;" gives two items
                                // and is not restored; a fourth field is ignored.
                                if (contentItems != null && contentItems.length > 2) {
                                    saveGrammarData(contentItems[0],
                                            contentItems[1], contentItems[2]);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes every tag in grammarFiles as "tag;path;fingerprint" followed by a newline, using ""
     * for a missing path or fingerprint, and replaces the whole file on each call. Fingerprints
     * contain no ';' because wrapGrammarLines removes it, which keeps each line at three fields.
     * Errors are swallowed.
     */
    private void saveGrammarResume() {
        LogUtil.d("RecognizerTalk", "saveGrammarResume");
        FileHelper fileHelper = null;
        try {
            LogUtil.d("RecognizerTalk", "saveGrammarResume");
            fileHelper = new FileHelper(VuiConfig.dataDir
                    + VuiConfig.resumeFileName);
            if (fileHelper != null) {
                StringBuffer grammarBuffer = new StringBuffer();
                // Iterates over a copy of the key set, so saveGrammarData calls made during the
                // loop cannot change the set being walked.
                Set stringSet = new HashSet(grammarFiles.keySet());
                synchronized (stringSet) {
                    String tagTmp;
                    String fileTmp;
                    String dataTmp;
                    for (String tag : (Set<String>) stringSet) {
                        tagTmp = tag;
                        fileTmp = (String) grammarFiles.get(tagTmp);
                        dataTmp = (String) grammarHashes.get(tagTmp);
                        if (fileTmp == null) {
                            fileTmp = "";
                        }
                        if (dataTmp == null) {
                            dataTmp = "";
                        }
                        grammarBuffer.append(tagTmp);
                        grammarBuffer.append(";");
                        grammarBuffer.append(fileTmp);
                        grammarBuffer.append(";");
                        grammarBuffer.append(dataTmp);
                        grammarBuffer.append("\n");
                    }
                }
                fileHelper.writeToFile(grammarBuffer.toString().getBytes(
                        "utf-8"), false);
                LogUtil.d("RecognizerTalk", "saveGrammarResume done!");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the on-disk copy of the common data file in step with the asset of the same name. When
     * the asset opens, the disk copy is replaced if its size differs and created if it is missing.
     * When the asset cannot be opened, any disk copy is deleted. All errors are swallowed.
     */
    private void installDefaultGrammar() {
        LogUtil.d("RecognizerTalk", "installDefaultGrammar");
        try {
            if (context != null) {
                InputStream localInputStream = null;
                try {
                    localInputStream = context.getAssets().open(
                            VuiConfig.commonDataFile);
                } catch (Exception e) {
                }

                String commonDataPath = VuiConfig.commonDataDir
                        + VuiConfig.commonDataFile;
                File assetCommonDataFile = new File(commonDataPath);

                if (localInputStream != null) {
                    boolean needReplace = false;

                    InputStream currentInputStream = null;
                    if (assetCommonDataFile != null
                            && assetCommonDataFile.exists()) {
                        needReplace = true;
                        try {
                            currentInputStream = new FileInputStream(
                                    assetCommonDataFile);
                        } catch (Exception e) {
                        }

                        // A disk copy that exists but cannot be opened is left alone: needReplace
                        // turns false, and because the file exists the fallback copy below is
                        // skipped too.
                        if (currentInputStream == null) {
                            needReplace = false;
                        } else {
                            // Size is the only comparison: available() is used as the length of
                            // both streams, so an asset of 2048 bytes against a disk copy of 1024
                            // bytes triggers a delete and copy, while two files of equal size are
                            // kept even if their content differs.
                            if (currentInputStream.available() != localInputStream
                                    .available()) {
                                assetCommonDataFile.delete();
                                needReplace = true;

                            } else {
                                needReplace = false;
                            }
                        }
                    }
                    if (needReplace) {
                        FileTool.copyFile(localInputStream, assetCommonDataFile);
                    } else if (!assetCommonDataFile.exists()) {
                        FileTool.copyFile(localInputStream, assetCommonDataFile);
                    }
                    if (currentInputStream != null) {
                        currentInputStream.close();
                    }
                    localInputStream.close();
                } else if (assetCommonDataFile.exists()) {
                    assetCommonDataFile.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the grammar's rule names minus the scene rules and scene callback rules, including
     * "scene" itself; initRecognizer, setCustomUserData and resetSceneCommand use this list as the
     * recognizer's active tags outside a scene.
     */
    private ArrayList getSceneCommands() {
        ArrayList commandList = grammar.getRuleNames();
        commandList.remove("scene");
        commandList.remove("scene_grid");
        commandList.remove("scene_episode");
        commandList.remove("scene_number");
        commandList.remove("scene_page");
        commandList.remove("scenecallback_common");
        commandList.remove("scenecallback_list");
        commandList.remove("scenecallback_channel");
        commandList.remove("scenecallback_movie");
        commandList.remove("scenecallback_history");
        commandList.remove("scenecallback_collection");
        commandList.remove("scenecallback_multiple");
        return commandList;
    }

    /**
     * Turns off every optional scene rule and scene callback rule but leaves the "scene" rule
     * alone; enterScene calls it in AIDL mode before enabling the subset the new scene needs, and
     * resetSceneCommand calls it when leaving a scene.
     */
    private void clearSceneGrammarStates() {
        if (grammar != null) {
            grammar.setRuleEnabled("scene_grid", false);
            grammar.setRuleEnabled("scene_episode", false);
            grammar.setRuleEnabled("scene_number", false);
            grammar.setRuleEnabled("scene_page", false);

            grammar.setRuleEnabled("scenecallback_common", false);
            grammar.setRuleEnabled("scenecallback_list", false);
            grammar.setRuleEnabled("scenecallback_channel", false);
            grammar.setRuleEnabled("scenecallback_movie", false);
            grammar.setRuleEnabled("scenecallback_history", false);
            grammar.setRuleEnabled("scenecallback_collection", false);
            grammar.setRuleEnabled("scenecallback_multiple", false);
        }
    }

    /**
     * Reads the settings asset named by VuiConfig.settingAssetFile and turns each line into a
     * custom grammar item. A line must have exactly three ';' fields, "operation;value;key1,key2".
     * Fields and keys are trimmed and empty keys dropped, so "volume;up; louder , turn up" adds
     * item "volume_up" with the phrases "louder" and "turn up". Lines with a different field count
     * or no keys are skipped, and read errors end the loop quietly.
     */
    private void loadAssetGrammarSettings() {
        if (VuiConfig.settingAssetFile != null
                && !VuiConfig.settingAssetFile.equals("")) {
            InputStream localInputStream = null;
            try {
                localInputStream = context.getAssets().open(
                        VuiConfig.settingAssetFile);
                if (localInputStream != null) {
                    // The buffer is sized from available(), which is taken as the full length of
                    // the asset stream.
                    byte[] buffer = new byte[localInputStream.available()];
                    new DataInputStream(localInputStream).readFully(buffer);
                    String fileContent = new String(buffer, "utf-8");

                    if (fileContent != null && !fileContent.equals("")) {
                        fileContent = fileContent.replaceAll("\r\n", "\n");
                        String[] lines = fileContent.split("\n");
                        if (lines != null && lines.length > 0) {
                            String line = "";
                            for (int j = 0; j < lines.length; j++) {
                                line = lines[j];
                                if (line != null && !line.equals("")) {
                                    String[] contentItems = line.split(";");
                                    if (contentItems != null
                                            && contentItems.length == 3) {
                                        String operation = contentItems[0];
                                        String cmdvalue = contentItems[1];
                                        String cmdkeys = contentItems[2];
                                        if (operation == null) {
                                            operation = "";
                                        } else {
                                            operation = operation.trim();
                                        }
                                        if (cmdvalue == null) {
                                            cmdvalue = "";
                                        } else {
                                            cmdvalue = cmdvalue.trim();
                                        }
                                        if (cmdkeys == null) {
                                            cmdkeys = "";
                                        } else {
                                            cmdkeys = cmdkeys.trim();
                                        }

                                        if (!cmdkeys.equals("")) {
                                            ArrayList commandArrayList = new ArrayList();
                                            String[] commands = cmdkeys
                                                    .split(",");
                                            if (commands != null
                                                    && commands.length > 0) {
                                                String item = "";
                                                for (int i = 0; i < commands.length; i++) {
                                                    item = commands[i];
                                                    if (item == null) {
                                                        item = "";
                                                    } else {
                                                        item = item.trim();
                                                    }

                                                    if (!item.equals("")) {
                                                        commandArrayList
                                                                .add(item);
                                                    }
                                                }
                                            }

                                            addSettingUserData(operation,
                                                    cmdvalue, commandArrayList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
            } finally {
                if (localInputStream != null) {
                    try {
                        localInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Collects every model file the recognizer should load, passes them in one call, and marks
     * models as loaded. The common data file and the setting data file come first when they exist.
     * After them comes one path per grammar rule: the stored path, or dataDir + tag + "." +
     * modelSuffix, for example "/d/" + "app" + "." + "dat" gives "/d/app.dat". isModelLoaded
     * becomes true even when no recognizer exists.
     */
    final void loadModels() {
        LogUtil.d("RecognizerTalk", "initModel");

        if (grammar != null) {
            ArrayList ruleNames = grammar.getRuleNames();
            ArrayList grammarPaths = new ArrayList();
            String commonDataPath = VuiConfig.commonDataDir
                    + VuiConfig.commonDataFile;

            File commonDataFile = new File(commonDataPath);
            if (commonDataFile != null && commonDataFile.exists()) {
                grammarPaths.add(commonDataPath);
            }

            String setingDataPath = VuiConfig.settingDataPath;

            File setingDataFile = new File(setingDataPath);
            if (setingDataFile != null && setingDataFile.exists()) {
                grammarPaths.add(setingDataPath);
            }

            for (int i = 0; i < ruleNames.size(); i++) {
                String tempTag = (String) ruleNames.get(i);
                String defaultPath = VuiConfig.dataDir + tempTag
                        + "." + VuiConfig.modelSuffix;
                String tempPath;
                // The lookup uses the rule name exactly as given, while saveGrammarData stores
                // keys in lower case.
                if (grammarFiles == null || !grammarFiles.containsKey(tempTag)
                        || (tempPath = (String) grammarFiles.get(tempTag)) == null
                        || tempPath.equals("")) {
                    tempPath = defaultPath;
                }

                if (userDataManager != null && grammar != null) {
                    tempPath = userDataManager.resolveModelPath(tempTag, tempPath,
                            grammar.hasRule(tempTag));
                }

                // Only files that exist are loaded, and each one is recorded with a null
                // fingerprint, which keeps any fingerprint already stored for the tag.
                if (tempPath != null && new File(tempPath).exists()) {
                    grammarPaths.add(tempPath);
                    saveGrammarData(tempTag, tempPath, (String) null);
                }
            }
            if (recognizer != null) {
                recognizer.loadModels(grammarPaths);
            }
            isModelLoaded = true;
        }
    }

    /**
     * Compiles model files for grammar tags whose data is new or changed, and reports the start
     * and end through the callback and userDataManager. It returns without any callback unless
     * models are loaded, data is ready and this pass has not run. The "already compiled" flag is
     * set before the loop, so a nested call made from a callback returns at once. A later
     * setUserData, setCustomUserData or enterScene clears the flag and calls again.
     */
    final void compileFixData() {
        LogUtil.d("RecognizerTalk", "compileFixData " + "isLoadMode:"
                + isModelLoaded + "; isDataReady: " + isDataReady
                + "; isCompileFixData:" + isFixDataCompiled);

        if (!isModelLoaded || isFixDataCompiled || !isDataReady) {
            return;
        }

        LogUtil.d("RecognizerTalk", "compileFixData5 start");

        if (callback != null) {
            callback.onCompileStart();
        }
        if (userDataManager != null) {
            userDataManager.onCompileStart();
        }
        isFixDataCompiled = true;

        if (grammar != null) {
            // Walks a copy of the rule names, and stops early if grammar becomes null part-way.
            ArrayList dataTags = new ArrayList(grammar.getRuleNames());

            for (int i = 0; i < dataTags.size() && grammar != null; i++) {
                String tagName = (String) dataTags.get(i);

                LogUtil.d("RecognizerTalk", "tag start:" + tagName);

                String defaultPath = VuiConfig.dataDir + tagName
                        + "." + VuiConfig.modelSuffix;
                String dataPath;
                if (grammarFiles == null || !grammarFiles.containsKey(tagName)
                        || (dataPath = (String) grammarFiles.get(tagName)) == null
                        || dataPath.equals("")) {
                    dataPath = defaultPath;
                }
                if (dataPath == null) {
                    dataPath = "";
                }
                File dataFile = new File(dataPath);
                // Only tags for which grammar.hasRule returns false are compiled. While a scene is
                // active, "app" and "contact" are also skipped.
                if (grammar != null && !grammar.hasRule(tagName)) {
                    if (!isSceneActive
                            || (!tagName.equals("app") && !tagName
                            .equals("contact"))) {
                        LogUtil.d("RecognizerTalk", "--------grammar err begian");
                        String grammarData = "";
                        String jsgf = grammar.buildJsgf(tagName);
                        LogUtil.d("RecognizerTalk", "--------grammar err toJsgfString");
                        grammarData = grammar.buildData(tagName);
                        // Recompiles when the model file is missing or when hasNewGrammarData
                        // finds a line not in the stored fingerprint; blank data never compiles.
                        if (!dataFile.exists()
                                || (dataFile.exists() && hasNewGrammarData(
                                tagName, grammarData))) {
                            LogUtil.d("RecognizerTalk", "in compile");
                            if (recognizer != null) {
                                if (grammarData != null
                                        && !grammarData.trim().equals("")) {
                                    LogUtil.d("RecognizerTalk", "tag:" + tagName);
                                    LogUtil.d("RecognizerTalk", "path:" + dataPath);
                                    // The "scene" tag is compiled with a bare "grammar scene;"
                                    // header instead of the JSGF built for the tag.
                                    if (tagName.equals("scene")) {
                                        recognizer.compileGrammar("grammar " + tagName + ";",
                                                grammarData, dataPath);
                                    } else {
                                        recognizer.compileGrammar(jsgf, grammarData,
                                                dataPath);
                                    }

                                    // After compiling, the fingerprint is stored so the next pass
                                    // can skip unchanged data, and the model is reloaded from the
                                    // new file.
                                    saveGrammarData(tagName, dataPath,
                                            wrapGrammarLines(grammarData));
                                    resetGrammarModel(tagName, dataPath);
                                }
                            }
                        }
                    }
                }
            }

            LogUtil.d("RecognizerTalk", "setUserData Finish");
            if (userDataManager != null) {
                userDataManager.onCompileFinish();
            }

            if (callback != null) {
                callback.onCompileFinish();
            }
            if (callback != null) {
                callback.onDataReady();
            }
        }
    }

    /**
     * Stops and releases the shared recorder; startTalk sets the recorder's listener and audio
     * queue again before it starts recording.
     */
    private void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            isRecordingStarted = false;
        }
    }

    /**
     * Registers for connectivity-change broadcasts; the stored filter also marks the receiver as
     * registered, which unregisterConnectivityReceiver checks before unregistering.
     */
    private void registerConnectivityReceiver() {
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(connectivityReceiver, connectivityFilter);
    }

    /**
     * Unregisters at most once, by clearing the filter, and also releases the scene module;
     * exceptions from either step are swallowed so release can finish.
     */
    private void unregisterConnectivityReceiver() {
        try {
            if (connectivityFilter != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityFilter = null;
            }
            if (fullVoice != null) {
                fullVoice.release();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Clears the pending timeout and ends the recognizer with stop(); stopTalk uses this path,
     * while error and protocol handling use stopTalkRecognition, which ends with cancel() instead.
     */
    private void cancelTalk() {
        if (handler.hasMessages(MSG_TALK_TIMEOUT)) {
            handler.removeMessages(MSG_TALK_TIMEOUT);
        }
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * Clears the pending timeout and ends the recognizer with cancel(); onTalkError,
     * onTalkProtocal and cancel go through here.
     */
    private void stopTalkRecognition() {
        if (handler.hasMessages(MSG_TALK_TIMEOUT)) {
            handler.removeMessages(MSG_TALK_TIMEOUT);
        }
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    /**
     * Picks the final text from offlineResult or onlineResult, depending on useOfflineProtocol,
     * but only after recognizerOutput has been set. A sentinel such as "NO_RESULT" is turned into
     * "" and still passed on, so the callback receives an empty result. A missing or empty buffer
     * passes nothing on.
     */
    final void notifyTalkResult() {
        LogUtil.d("RecognizerTalk", "onTalkResult: " + "offline:" + offlineResult
                + "; online:" + onlineResult + "; mRecognizerOutput:"
                + recognizerOutput + "; mUseOfflineProtocal:"
                + useOfflineProtocol);
        String result = "";
        if (recognizerOutput) {
            if (useOfflineProtocol) {
                if (!TextUtils.isEmpty(offlineResult)) {
                    result = offlineResult;
                }
            } else {
                if (!TextUtils.isEmpty(onlineResult)) {
                    result = onlineResult;
                }
            }
        }

        if (result != null && !result.equals("")) {
            if (result.equals(TYPE_NO_RESULT) || result.equals(TYPE_UNRELIABLE_RESULT) || result.equals(TYPE_ERROR_RESULT)) {
                result = "";
            }
            handleTalkResult(result);
        }
    }

    /**
     * Tells a connected server that recording started, when running in control mode, and then
     * informs the local callback.
     */
    final void onTalkRecordingStart() {
        LogUtil.d("RecognizerTalk", "onTalkRecordingStart ");
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            sendControlMessage(controlSocket, PROTOCAL_START_RECORDING);
        }
        if (callback != null) {
            callback.onRecordingStart();
        }
    }

    final void onTalkRecordingStop() {
        LogUtil.d("RecognizerTalk", "onTalkRecordingStop ");
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            sendControlMessage(controlSocket, PROTOCAL_STOP_RECORDING);
        }

        if (callback != null) {
            callback.onRecordingStop();
        }
    }

    /**
     * Marks a talk as started for the remote peer and the local callback, then pushes the current
     * screen name and parameter into the recognizer. The recognizer must already exist: startTalk
     * creates it first, and server-side calls rely on initAllModules having built it.
     */
    private void onTalkStart() {
        LogUtil.d("RecognizerTalk", "onTalkStart ");
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType) && controlSocket != null) {
            sendControlMessageWithData(controlSocket, PROTOCAL_START_TALK, null);
        }
        if (callback != null) {
            callback.onTalkStart();
        }
        LogUtil.d("RecognizerTalk", "mScren:" + screenName + ":mScrenparam:"
                + screenParam);
        recognizer.setScreen(screenName);
        recognizer.setScreenParam(screenParam);

        isTalking = true;
    }

    /**
     * Mirrors the stop to a connected server in control mode, informs the callback, and clears
     * isTalking.
     */
    private void onTalkStop() {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType) && controlSocket != null) {
            sendControlMessageWithData(controlSocket, PROTOCAL_STOP_TALK, null);
        }
        if (callback != null) {
            callback.onTalkStop();
        }

        isTalking = false;
    }

    final void onTalkCancel() {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType) && controlSocket != null) {
            sendControlMessageWithData(controlSocket, PROTOCAL_CANCEL_TALK, null);
        }
        if (callback != null) {
            callback.onTalkCancel();
        }
    }

    /**
     * Replaces any running session thread with a new one built from the decoded key, host and
     * port, the device id, version and current history, and starts it; callers do this only when
     * VuiConfig.vuiStatus is VUI_STATUS_FAKE.
     */
    private void startSession() {
        if (session != null) {
            session.cancel();
        }
        session = new PvrThread("Session", decodeText(VuiConfig.encodedSecretKey),
                decodeText(VuiConfig.encodedServerHost), decodeText(VuiConfig.encodedServerPort),
                PrivatePreference.IMEI, PrivatePreference.VERSION, history, "", "");
        session.setResultCallback(sessionListener);
        session.start();
    }

    private String getTalkType() {
        return talkType;
    }

    /**
     * Builds a three-button alert whose neutral label includes VuiConfig.activateLimitDays; each
     * button is wired to its own listener holding this instance. Touches outside and the back key
     * are disabled, so only a button closes it.
     */
    final void showActivateErrorDialog() {
        LogUtil.d("RecognizerTalk", "--showExceptionDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("激活失败");
        builder.setMessage("服务器访问异常!");
        builder.setPositiveButton("再试一次", new ConfirmDialogListener(this));
        builder.setNeutralButton("试用" + VuiConfig.activateLimitDays + "天",
                new RetryDialogListener(this));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // TYPE_SYSTEM_ALERT lets the dialog appear from a non-Activity context and over other
        // apps; on Android this window type needs the system-alert-window permission.
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same window setup as the dialog above, with two buttons, each wired to its own listener.
     */
    final void showNotActivatedDialog() {
        LogUtil.d("RecognizerTalk", "--showExceptionDialogAndOvertime()");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("未激活");
        builder.setMessage("服务器访问异常!");
        builder.setPositiveButton("取消", new CloseDialogListener(this));
        builder.setNegativeButton("再试一次", new ReconnectDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same non-cancelable system alert setup, with two buttons.
     */
    final void showProbationDialog() {
        LogUtil.d("RecognizerTalk", "--showProbationDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在试用");
        builder.setMessage("您正处于试用期,联网一次即可自动激活!");
        builder.setPositiveButton("取消", new DismissDialogListener(this));
        builder.setNegativeButton("继续试用", new SettingsDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Single-button version of the same system alert setup.
     */
    final void showExpiredDialog() {
        LogUtil.d("RecognizerTalk", "--showExceedDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("试用到期");
        builder.setMessage("试用已经到期,联网一次即可激活,激活后即可正常使用.");
        builder.setPositiveButton("知道了", new NetworkDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Handles one message from a remote client in server mode and returns its resolved protocol
     * type. It reads the peer's identity from the connection, decodes the Base64 payload and maps
     * a legacy numeric code to a protocol name. It then dispatches to the same talk handlers used
     * locally. Talk-related types go through isCanTalk so one host owns a talk at a time, and that
     * ownership is released after a result, error, recording stop or cancel.
     */
    String parseServerMessage(ClientSession conn, String info) {
        ErrorUtil errorUtil = null;
        int voiceVolume = 0;
        String host = "";
        DeviceInfo deviceInfo = new DeviceInfo();
        // With no connection the host stays empty, and isCanTalk accepts an empty host, so such
        // messages are never refused.
        if (conn != null) {
            HashMap infoMap = conn.getParams();
            String uuid = infoMap != null && infoMap.get("UUID") != null ? (String) infoMap.get("UUID") : "";
            String friendlyName = infoMap != null && infoMap.get("NAME") != null ? (String) infoMap.get("NAME") : "";
            deviceInfo.setUUID(uuid);
            deviceInfo.setHost(conn.getSocket().getInetAddress().getHostAddress());
            deviceInfo.setFriendlyName(friendlyName);
            host = conn.getSocket().getInetAddress().getHostAddress();
        }
        String talkResult = "";
        // Remembers the last sender so replies can reach it.
        clientConnection = conn;
        // The same text is parsed twice: as OldData to find a legacy protocol field, and as
        // TransferData for the type and payload of the current format.
        OldData oldData = new OldData();
        oldData.readString(info);
        String oldProtocal = oldData.getmProtocal();
        TransferData transferData = new TransferData();
        transferData.readString(info);
        String mProtocal = transferData.getType();
        String data = transferData.getData();
        String message;
        // A failed decode leaves message null; the handlers below then use "" or fall back to 0
        // when parsing numbers.
        if (data != null) {
            LogUtil.d("RecognizerTalk", "praseDataFromServerSocket data " + data + "type :" + mProtocal);
            message = null;
            try {
                byte[] temp = Base642.decodeString(data, 0);
                message = new String(temp, "utf8");
                LogUtil.d("RecognizerTalk", " praseDataFromServerSocket dncoder data " + message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            message = null;
        }
        LogUtil.w("RecognizerTalk", "praseDataFromServerSocket protocal " + oldProtocal + "  length  : " + oldProtocal.length());
        if (!TextUtils.isEmpty(oldProtocal)) {
            // old-version protocol carries a numeric code that maps to a protocol type
            String protocalCodeText = oldProtocal.replaceAll("\\D", "").trim();
            int protocalCode = -1;
            try {
                protocalCode = Integer.parseInt(protocalCodeText);
            } catch (Exception e) {
            }
            switch (protocalCode) {
                case 0: {
                    // Pulls the "message" value out of the payload by scanning quotes: for
                    // {"message":"hi"} the first quote after the key opens the value and the next
                    // quote closes it, giving "hi". An escaped quote inside the value cuts it
                    // short, and a missing closing quote gives "".
                    int messageIndex = message == null ? -1 : message.indexOf("\"message\"");
                    if (messageIndex >= 0) {
                        int start = message.indexOf("\"", "\"message\"".length() + messageIndex);
                        int end = message.indexOf("\"", "\"".length() + start);
                        if (end > "\"".length() + start) {
                            message = message.substring("\"".length() + start, end);
                        } else {
                            message = "";
                        }
                    } else {
                        message = "";
                    }
                    mProtocal = PROTOCAL_TALK_RESULT;
                    talkResult = message;
                    break;
                }
                case 1:
                    mProtocal = "PROTOCAL_TALK_ERROR";
                    break;
                case 2:
                    mProtocal = PROTOCAL_START_RECORDING;
                    break;
                case 3:
                    mProtocal = "PROTOCAL_START_TALK_OLD_VERSION";
                    break;
                case 4:
                    mProtocal = PROTOCAL_STOP_TALK;
                    break;
                case 5:
                    mProtocal = PROTOCAL_CANCEL_TALK;
                    break;
                case 6:
                    mProtocal = "PROTOCAL_TALK_VAD_STOP";
                    break;
                case 7:
                    mProtocal = "PROTOCAL_START_MACHINE";
                    break;
                case 8:
                    mProtocal = "PROTOCAL_STOP_MACHINE";
                    break;
                case 9:
                    mProtocal = "PROTOCAL_BACK_ACTION";
                    break;
                case 10:
                    mProtocal = "PROTOCAL_LETF_ACTION";
                    break;
                case 11:
                    mProtocal = "PROTOCAL_RIGHT_ACTION";
                    break;
                case 12:
                    mProtocal = "PROTOCAL_UP_ACTION";
                    break;
                case 13:
                    mProtocal = "PROTOCAL_DOWN_ACTION";
                    break;
                case 14:
                    mProtocal = "PROTOCAL_CENTER_ACTION";
                    break;
                case 15:
                    mProtocal = PROTOCAL_VOICE_VOLUME;
                    break;
                case 16:
                    mProtocal = PROTOCAL_RECOGNIZE_TYPE;
                    break;
                default:
                    break;
            }
        }
        // The remaining branches form one chain in which isCanTalk is evaluated only after the
        // type matches, and each call can register the host as the talk owner when the owner set
        // is empty.
        if (mProtocal.equals(PROTOCAL_TALK_RESULT) && isCanTalk(host)) {
            LogUtil.d("RecognizerTalk", "PROTOCAL_TALK_RESULT");
            if (message == null) {
                message = "";
            }
            // If the text maps to a grammar protocol, it is delivered as a finished result plus
            // protocol; otherwise it is sent online as a text query through sendTalkText.
            String grammarProtocal = grammar.transToProtocolNoTag(message);
            LogUtil.d("RecognizerTalk", "grammarProtocal : " + grammarProtocal + ";dataFromBase64 : " + message);
            if (grammarProtocal != null && !grammarProtocal.equals("")) {
                handleTalkResult(message);
                onTalkProtocal(grammarProtocal);
            } else {
                sendTalkText(message);
            }
            talkClients.clear();
        } else if (mProtocal.equals("PROTOCAL_TALK_PROTOCAL") && isCanTalk(host)) {
            LogUtil.d("RecognizerTalk", "PROTOCAL_TALK_PROTOCAL");
            String protocal = message == null ? "" : message;
            handleTalkResult(talkResult);
            onTalkProtocal(protocal);
            talkClients.clear();
        } else if (mProtocal.equals("PROTOCAL_TALK_ERROR") && isCanTalk(host)) {
            LogUtil.d("RecognizerTalk", "PROTOCAL_TALK_ERROR");
            // The payload is parsed as a number; anything unparsable reports error code 0.
            int errorCode = 0;
            try {
                errorCode = Integer.parseInt(message);
            } catch (Exception e) {
            }
            onTalkError(new ErrorUtil(errorCode, "\u9065\u63a7\u5668\u672a\u77e5\u9519\u8bef"));
            talkClients.clear();
        } else if (mProtocal.equals(PROTOCAL_TALK_ERRORUTIL) && isCanTalk(host)) {
            LogUtil.d("RecognizerTalk", "PROTOCAL_TALK_ERRORUTIL");
            // The payload is "code;text", for example "-5;busy" gives code -5 and message "busy",
            // while "x;oops" keeps code 0 and message "oops"; a payload without ';' only sets the
            // code.
            ErrorUtil serverError = createErrorUtil(0);
            if (message != null) {
                String[] items = message.split(";");
                if (items.length > 1) {
                    serverError.message = items[1].trim();
                }
                if (items.length > 0) {
                    try {
                        serverError.code = Integer.parseInt(items[0].trim());
                        errorUtil = serverError;
                    } catch (Exception e) {
                        errorUtil = serverError;
                    }
                } else {
                    errorUtil = serverError;
                }
            } else {
                errorUtil = serverError;
            }
            onTalkError(errorUtil);
            talkClients.clear();
        } else if (mProtocal.equals("PROTOCAL_START_TALK_OLD_VERSION")) {
            LogUtil.d("RecognizerTalk", "PROTOCAL_START_TALK_OLD_VERSION");
            // The event is logged before the ownership check, so refused start requests are logged
            // too.
            UscLogPush.setLogServiceEvent(context, "LogPushMobileControl", "");
            if (isCanTalk(host)) {
                LogUtil.d("RecognizerTalk", "PROTOCAL_START_TALK_OLD_VERSION");
                // A remote start only fires the start callbacks; it does not call startTalk or
                // start local recording.
                onTalkStart();
                onTalkRecordingStart();
            } else {
                LogUtil.d("RecognizerTalk", "\u963b\u6b62\u53e6\u5916\u4e00\u4e2a\u8bf4\u8bdd");
                if (controlActionListener != null) {
                    controlActionListener.onTalkRejected(deviceInfo, "PROTOCAL_START_TALK_OLD_VERSION");
                }
            }
        } else if (mProtocal.equals(PROTOCAL_START_TALK)) {
            UscLogPush.setLogServiceEvent(context, "LogPushMobileControl", "");
            if (isCanTalk(host)) {
                LogUtil.d("RecognizerTalk", "PROTOCAL_START_TALK");
                onTalkStart();
                onTalkRecordingStart();
            } else {
                LogUtil.d("RecognizerTalk", "\u963b\u6b62\u53e6\u5916\u4e00\u4e2a\u8bf4\u8bdd");
                if (controlActionListener != null) {
                    controlActionListener.onTalkRejected(deviceInfo, PROTOCAL_START_TALK);
                }
            }
        } else if (!mProtocal.equals(PROTOCAL_START_RECORDING) || !isCanTalk(host)) {
            if (mProtocal.equals(PROTOCAL_STOP_RECORDING)) {
                LogUtil.d("RecognizerTalk", "PROTOCAL_STOP_RECORDING");
                if (isCanTalk(host)) {
                    onTalkRecordingStop();
                    talkClients.clear();
                } else if (controlActionListener != null) {
                    controlActionListener.onTalkRejected(deviceInfo, PROTOCAL_STOP_RECORDING);
                }
            } else if (mProtocal.equals(PROTOCAL_STOP_TALK) && isCanTalk(host)) {
                LogUtil.d("RecognizerTalk", "PROTOCAL_STOP_TALK");
                onTalkStop();
            } else if (!mProtocal.equals("PROTOCAL_TALK_VAD_STOP") || !isCanTalk(host)) {
                if (mProtocal.equals(PROTOCAL_CANCEL_TALK)) {
                    LogUtil.d("RecognizerTalk", "PROTOCAL_CANCEL_TALK");
                    if (isCanTalk(host)) {
                        onTalkCancel();
                        talkClients.clear();
                    } else if (controlActionListener != null) {
                        controlActionListener.onTalkRejected(deviceInfo, PROTOCAL_CANCEL_TALK);
                    }
                } else if (mProtocal.equals("PROTOCAL_START_MACHINE") && isCanTalk(host)) {
                    // Machine and key actions go to voiceControlOperator when it exists and to
                    // controlActionListener otherwise; the key actions are not checked with
                    // isCanTalk, so any connected host can send them.
                    LogUtil.d("RecognizerTalk", "PROTOCAL_START_MACHINE");
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onStartMachine();
                    } else if (controlActionListener != null) {
                        controlActionListener.onStartMachine();
                    }
                } else if (mProtocal.equals("PROTOCAL_STOP_MACHINE") && isCanTalk(host)) {
                    LogUtil.d("RecognizerTalk", "PROTOCAL_STOP_MACHINE");
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onStopMachine();
                    } else if (controlActionListener != null) {
                        controlActionListener.onStopMachine();
                    }
                } else if (mProtocal.equals("PROTOCAL_BACK_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Back);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Back);
                    }
                } else if (mProtocal.equals("PROTOCAL_LETF_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Left);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Left);
                    }
                } else if (mProtocal.equals("PROTOCAL_RIGHT_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Right);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Right);
                    }
                } else if (mProtocal.equals("PROTOCAL_UP_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Up);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Up);
                    }
                } else if (mProtocal.equals("PROTOCAL_DOWN_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Down);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Down);
                    }
                } else if (mProtocal.equals("PROTOCAL_CENTER_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Center);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Center);
                    }
                } else if (mProtocal.equals("PROTOCAL_HOME_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Home);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Home);
                    }
                } else if (mProtocal.equals("PROTOCAL_MENU_ACTION")) {
                    if (voiceControlOperator != null) {
                        voiceControlOperator.onKeyAction(ControlKey.Menu);
                    } else if (controlActionListener != null) {
                        controlActionListener.onKeyAction(ControlKey.Menu);
                    }
                } else if (mProtocal.equals(PROTOCAL_VOICE_VOLUME) && isCanTalk(host)) {
                    LogUtil.d("RecognizerTalk", "PROTOCAL_VOICE_VOLUME");
                    try {
                        // An unparsable volume is reported as 0.
                        voiceVolume = Integer.parseInt(message);
                    } catch (Exception e) {
                    }
                    onVoiceVolume(voiceVolume);
                } else if (mProtocal.equals(PROTOCAL_RECOGNIZE_TYPE)) {
                    // Replies to the asking connection with the current talk type.
                    sendServerMessage(conn, PROTOCAL_RECOGNIZE_TYPE, getTalkType());
                } else if (!mProtocal.equals(PROTOCAL_GRAMMAR_MG) && !mProtocal.equals(PROTOCAL_GRAMMAR_MG_ZIP)) {
                    if (mProtocal.equals(PROTOCAL_GRAMMAR_DATA) || mProtocal.equals(PROTOCAL_GRAMMAR_DATA_ZIP)) {
                        if (grammar != null) {
                            mainGrammarData = grammar.buildData("GRAMMAR_MAIN");
                        }
                        if (mProtocal.equals(PROTOCAL_GRAMMAR_DATA_ZIP)) {
                            sendServerMessage(conn, PROTOCAL_GRAMMAR_DATA_ZIP, zipText(mainGrammarData));
                        } else {
                            sendServerMessage(conn, PROTOCAL_GRAMMAR_DATA, mainGrammarData);
                        }
                    } else if (mProtocal.equals(PROTOCAL_CUSTOMER_DATA)) {
                        if (voiceControlOperator != null) {
                            voiceControlOperator.onCustomData(message);
                        } else if (controlActionListener != null) {
                            // This path reads conn without a null check, so custom data must come
                            // with a connection.
                            HashMap infoMap = conn.getParams();
                            String uuid = infoMap != null && infoMap.get("UUID") != null ? (String) infoMap.get("UUID") : "";
                            String friendlyName = infoMap != null && infoMap.get("NAME") != null ? (String) infoMap.get("NAME") : "";
                            DeviceInfo customDeviceInfo = new DeviceInfo();
                            customDeviceInfo.setUUID(uuid);
                            customDeviceInfo.setHost(conn.getSocket().getInetAddress().getHostAddress());
                            customDeviceInfo.setFriendlyName(friendlyName);
                            controlActionListener.onCustomData(customDeviceInfo, message);
                        }
                    } else if (mProtocal.equals("PROTOCAL_VOLUME_OP")) {
                        // The payload is "operation###argument", for example "set###5" gives
                        // operation "set" and argument "5"; missing parts stay "".
                        String[] items = (message == null ? "" : message).split("###");
                        if (items != null) {
                            String operation = "";
                            String op = "";
                            if (items.length > 0) {
                                operation = items[0];
                            }
                            if (items.length > 1) {
                                op = items[1];
                            }
                            if (voiceControlOperator != null) {
                                voiceControlOperator.onVolumeOperation(operation, op);
                            } else if (controlActionListener != null) {
                                controlActionListener.onVolumeOperation(operation, op);
                            }
                        }
                    } else if (mProtocal.equals("PROTOCAL_CHANNEL_OP")) {
                        String[] items = (message == null ? "" : message).split("###");
                        if (items != null) {
                            String operation = "";
                            String op = "";
                            if (items.length > 0) {
                                operation = items[0];
                            }
                            if (items.length > 1) {
                                op = items[1];
                            }
                            if (voiceControlOperator != null) {
                                voiceControlOperator.onChannelOperation(operation, op);
                            } else if (controlActionListener != null) {
                                controlActionListener.onChannelOperation(operation, op);
                            }
                        }
                    }
                } else if (context != null) {
                    try {
                        InputStream localInputStream = context.getAssets().open("grammar.mg");
                        // The asset is read using available() as its length; an empty asset sends
                        // no reply.
                        if (localInputStream.available() > 0) {
                            byte[] buffer = new byte[localInputStream.available()];
                            new DataInputStream(localInputStream).readFully(buffer);
                            localInputStream.close();
                            String grammarData = new String(buffer, "utf-8");
                            if (mProtocal.equals(PROTOCAL_GRAMMAR_MG_ZIP)) {
                                sendServerMessage(conn, PROTOCAL_GRAMMAR_MG_ZIP, zipText(grammarData));
                            } else {
                                sendServerMessage(conn, PROTOCAL_GRAMMAR_MG, grammarData);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mProtocal;
    }

    // reverses the integer obfuscation of stored configuration strings
    private static String decodeText(int[] codes) {
        String text;
        if (codes == null) {
            text = "";
        } else {
            char[] chars = new char[codes.length];
            for (int i = 0; i < codes.length; i++) {
                // Each stored int is bit-complemented and then reduced by twice its index; since
                // ~c equals -c-1, a code of -70 at index 2 gives 69 - 4 = 65. A null array yields
                // "".
                chars[i] = (char) (~codes[i] - i - i);
            }
            text = new String(chars);
        }
        return text;
    }

    /**
     * Ends the current recognition and its timeout, sends "code;message" to the server in control
     * mode, informs the callback, and finally stops recording. The error must not be null: in
     * control mode its fields are read directly. For example code -101002 is sent as "-101002;"
     * followed by its message.
     */
    void onTalkError(ErrorUtil errorUtil) {
        LogUtil.d("RecognizerTalk", "onTalkError" + " error:" + errorUtil);
        stopTalkRecognition();
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            String message = errorUtil.code + ";" + errorUtil.message;
            sendControlMessageWithData(controlSocket, PROTOCAL_TALK_ERRORUTIL, message);
        }
        if (callback != null) {
            callback.onTalkError(errorUtil);
        }
        stopRecording();
    }

    /**
     * Sends a type-only message, with no payload, to the server, and only in control mode. It goes
     * through sendChannel when the new channel switch is on and through the given socket
     * otherwise; a null socket sends nothing.
     */
    void sendControlMessage(RcClient controlSockets, String mProtocal) {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            TransferData transferData = new TransferData();

            transferData.setType(mProtocal);
            if (VuiConfig.newChannelSwitch.equals("ON")) {
                LogUtil.i("RecognizerTalk", "sendServerSocketMessag------------------type: " + mProtocal);
                sendChannel.sendMessage(transferData.toString());
            } else {
                if (controlSockets != null) {
                    controlSockets.send(transferData.toString());
                }
            }

        }
    }

    /**
     * Sends a type with a Base64 payload of the UTF-8 text in control mode. A null message falls
     * back to a type-only send. If encoding fails the payload stays empty, but the message is
     * still sent.
     */
    void sendControlMessageWithData(RcClient controlSockets, String mProtocal,
                                            String message) {
        if (message != null) {
            if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
                String text = "";
                try {
                    text = Base642.encodeToString(message.getBytes("utf8"), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TransferData transferData = new TransferData();
                transferData.setData(text);

                transferData.setType(mProtocal);
                if (VuiConfig.newChannelSwitch.equals("ON")) {
                    LogUtil.i("RecognizerTalk", "sendServerSocketMessag------------------type: " + mProtocal + " message:" + message);
                    sendChannel.sendMessage(transferData.toString());
                } else {

                    if (controlSockets != null) {
                        controlSockets.send(transferData.toString());
                    }
                }

            }
        } else {
            sendControlMessage(controlSockets, mProtocal);
        }

    }

    /**
     * Server-side counterpart of the control send: only in server mode, payload Base64 of UTF-8
     * text, null message falls back to a type-only send. With the new channel on, the reply goes
     * to sendChannel and the given connection is not used.
     */
    void sendServerMessage(ClientSession conn, String mProtocal,
                                   String message) {
        LogUtil.i("RecognizerTalk", "sendServerSocketMessage: " + "type = "
                + mProtocal + ";message = " + message);
        if (message != null) {
            if (VUI_TYPE_SERVER.equals(VuiConfig.vuiType)) {
                String text = "";
                try {
                    text = Base642.encodeToString(message.getBytes("utf8"), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TransferData transferData = new TransferData();
                transferData.setData(text);

                transferData.setType(mProtocal);
                if (VuiConfig.newChannelSwitch.equals("ON")) {
                    LogUtil.i("RecognizerTalk", "sendServerSocketMessag------------------type: " + mProtocal + " message:" + message);
                    sendChannel.sendMessage(transferData.toString());
                } else {
                    if (conn != null) {
                        LogUtil.i("RecognizerTalk", "sendMsg: " + "host = "
                                + conn.getSocket().getInetAddress()
                                .getHostAddress() + ";type = "
                                + mProtocal + ";message = " + message);
                        conn.send(transferData.toString());
                    }
                }

            }
        } else {
            sendServerTypeMessage(conn, mProtocal);
        }

    }

    /**
     * Records the model path and fingerprint for a tag under its lower-cased name and rewrites the
     * resume file. The "custom" and "scene" tags are never stored. An empty path or fingerprint
     * never overwrites an existing value, but a tag seen for the first time is stored even with
     * "". For example, with "app" already at "/a", a call ("APP", "", null) keeps "/a" and the old
     * fingerprint but still rewrites the file.
     */
    private void saveGrammarData(String tagName, String dataPath, String tagHash) {
        LogUtil.d("RecognizerTalk", "saveGrammarData:key " + tagName + ",file "
                + dataPath + ",data " + tagHash);
        if (grammarFiles == null || grammarHashes == null) {
            return;
        }
        tagName = tagName.toLowerCase();

        if (!"Custom".toLowerCase().equals(tagName)
                && !"Scene".toLowerCase().equals(tagName)) {
            if (dataPath == null) {
                dataPath = "";
            }
            if (tagHash == null) {
                tagHash = "";
            }
            if (grammarFiles.containsKey(tagName)) {
                if (!dataPath.equals("")) {
                    grammarFiles.put(tagName, dataPath);
                }
            } else {
                grammarFiles.put(tagName, dataPath);
            }

            if (grammarHashes.containsKey(tagName)) {
                if (!tagHash.equals("")) {
                    grammarHashes.put(tagName, tagHash);
                }
            } else {
                grammarHashes.put(tagName, tagHash);
            }
            saveGrammarResume();
        }
    }

    /**
     * Adds one setting command to the grammar as a custom item named tag_value, tagged MESSAGE and
     * Setting, whose "Setting" data holds the spoken phrases and whose result is the setting JSON
     * from buildSettingJson. grammar must already exist. An empty phrase list adds nothing.
     */
    private void addSettingUserData(String tag, String value, ArrayList commands) {

        LogUtil.d("RecognizerTalk", "addSettingUserData " + "operator" + tag
                + "; operands" + value);

        if (commands != null && commands.size() > 0) {
            String tempData = buildSettingJson(tag, value);
            ArrayList tagList = new ArrayList();

            tagList.add("MESSAGE");
            tagList.add("Setting");
            Map dataMap = new HashMap();
            dataMap.put("Setting", commands);

            grammar.addCustomItem(tag + "_" + value, tempData, tagList, dataMap);

        } else {
            LogUtil.d("RecognizerTalk", "addSettingUserData: command is null");
        }
    }

    /**
     * Switches the grammar into a named scene. It sets the recognizer's scene type and, in AIDL
     * mode, enables the scene rules that match each fixed command type. It then replaces the
     * "scene" rule with a custom rule holding the scene's commands and forces a compile pass
     * before notifying sceneCallback. fullVoice and grammar must exist, so initAllModules has to
     * have run. Empty commands are only logged; the scene rule is still rebuilt.
     */
    final void enterScene(String sceneName, ArrayList commands, ArrayList fixedCommands,
                          boolean isSceneMode, boolean isVideoScene) {
        if (commands == null || commands.size() == 0) {
            LogUtil.e("RecognizerTalk", "commands empty!");
        }
        if (isVideoScene) {
            if (recognizer != null) {
                recognizer.setSceneType("VIDEO");
            }
        } else if (recognizer != null) {
            recognizer.setSceneType("");
        }
        isSceneActive = true;
        this.isSceneMode = isSceneMode;
        ArrayList sceneTags;
        if (isSceneMode) {
            sceneTags = getSceneCommands();
        } else {
            sceneTags = new ArrayList();
            sceneTags.add("scene");
        }
        LogUtil.d("RecognizerTalk", "inScene commands size :" + (commands == null ? 0 : commands.size()) + ";fixedcommands size :" + (fixedCommands == null ? 0 : fixedCommands.size()));
        // In AIDL mode all optional scene rules are switched off first, so only those enabled
        // below for this scene stay active.
        if (fullVoice.type.equals("AIDL")) {
            clearSceneGrammarStates();
        }
        sceneTags.add("scene");
        // Scene callbacks get priority 3 and settings 2 while in a scene; resetSceneCommand puts
        // settings back to 3.
        grammar.setRulePriority("scenecallback_common", 3);
        grammar.setRulePriority("setting", 2);
        if (fullVoice.type.equals("AIDL")) {
            grammar.setRuleEnabled("scenecallback_common", true);
            sceneTags.add("scenecallback_common");
            if (fixedCommands != null && fixedCommands.size() > 0) {
                for (int i = 0; i < fixedCommands.size(); i++) {
                    LogUtil.d("RecognizerTalk", "fixedcommands : " + (String) fixedCommands.get(i));
                    // Each fixed command type enables its own rules: for example TYPE_GRID enables
                    // scene_grid and scene_number, and TYPE_TV enables only scenecallback_channel
                    // at priority 3.
                    if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_LIST.toString())) {
                        grammar.setRuleEnabled("scene_number", true);
                        sceneTags.add("scene_number");
                    } else if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_GRID.toString())) {
                        LogUtil.d("RecognizerTalk", "inScene FullVoiceType.TYPE_GRID : is true");
                        grammar.setRuleEnabled("scene_grid", true);
                        grammar.setRuleEnabled("scene_number", true);
                        sceneTags.add("scene_grid");
                        sceneTags.add("scene_number");
                    } else if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_LIVE.toString())) {
                        grammar.setRuleEnabled("scenecallback_channel", true);
                        grammar.setRuleEnabled("scenecallback_movie", true);
                        sceneTags.add("scenecallback_channel");
                        sceneTags.add("scenecallback_movie");
                        grammar.setRulePriority("scenecallback_channel", 3);
                        grammar.setRulePriority("scenecallback_movie", 3);
                    } else if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_TV.toString())) {
                        grammar.setRuleEnabled("scenecallback_channel", true);
                        sceneTags.add("scenecallback_channel");
                        grammar.setRulePriority("scenecallback_channel", 3);
                    } else if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_VIDEO.toString())) {
                        grammar.setRuleEnabled("scene_episode", true);
                        grammar.setRuleEnabled("scenecallback_movie", true);
                        grammar.setRuleEnabled("scenecallback_multiple", true);
                        grammar.setRuleEnabled("scenecallback_list", true);
                        sceneTags.add("scene_episode");
                        sceneTags.add("scenecallback_movie");
                        sceneTags.add("scenecallback_list");
                        sceneTags.add("scenecallback_multiple");
                        grammar.setRulePriority("scenecallback_movie", 3);
                        grammar.setRulePriority("scenecallback_list", 3);
                        grammar.setRulePriority("scenecallback_multiple", 3);
                        grammar.setRulePriority("scene_episode", 3);
                    } else if (((String) fixedCommands.get(i)).equals(FullVoiceType.TYPE_EPISODE.toString())) {
                        grammar.setRuleEnabled("scene_episode", true);
                        grammar.setRuleEnabled("scenecallback_movie", true);
                        sceneTags.add("scene_episode");
                        sceneTags.add("scenecallback_movie");
                        grammar.setRulePriority("scene_episode", 3);
                        grammar.setRulePriority("scenecallback_movie", 3);
                    }
                    grammar.setRulePriority("setting", 2);
                }
            }
        }
        grammar.clearRuleByName("scene");
        ArrayList tagList = new ArrayList();
        tagList.add("MESSAGE");
        tagList.add("Scene");
        Map dataMap = new HashMap();
        dataMap.put("Scene", commands);
        // The result template carries {0} for the spoken text and {1} for the matched tag, filled
        // in later by the grammar.
        grammar.addCustomWithName("scene", sceneName,
                "{\"service\":\"DOMAIN_FULLVOICE\",\"text\":\"{0}\",\"code\":\"ACT_VOICE_CLICK\",\"tag\":\"{1}\"}",
                tagList, dataMap);
        // Marking data ready and clearing the compiled flag makes compileFixData run now rather
        // than returning early.
        isDataReady = true;
        isFixDataCompiled = false;
        compileFixData();
        if (sceneCallback != null) {
            sceneCallback.onSceneChanged(sceneName);
        }
    }

    final void exitProcess() {
        // Ends the app's own process at once; release is not called first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    final void activateNow() {
        // activateCenter is only created when the activation switch is on, so this requires that
        // configuration.
        activateCenter.activate();
    }

    /**
     * Writes status 5 with today's date to the activation file and then initializes all modules.
     */
    final void startProbation() {
        writeActivateStatus(5);
        initAllModules();
    }

    final void initEngine() {
        initAllModules();
    }

    final void forceExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Writes today's date with the given status using ActivateUtil's format, replacing the stored
     * activation date, then rereads the file into activateFields; writeProbationStatus and
     * writeExpiredStatus keep the old date instead.
     */
    void writeActivateStatus(int activateStatus) {
        activateFile.writeToFile(DataTool.formatString(
                ActivateUtil.ACTIVATE_DATA_FORMAT,
                ActivateUtil.generateDate(), Integer.valueOf(activateStatus)), false);
        resetActivateFile();
    }

    /**
     * Sends a type-only message in server mode, either through sendChannel or to the given
     * connection; a null connection sends nothing.
     */
    private void sendServerTypeMessage(ClientSession conn, String mProtocal) {
        if (VUI_TYPE_SERVER.equals(VuiConfig.vuiType)) {
            TransferData transferData = new TransferData();

            transferData.setType(mProtocal);
            if (VuiConfig.newChannelSwitch.equals("ON")) {
                LogUtil.i("RecognizerTalk", "sendServerSocketMessag------------------type: " + mProtocal);
                sendChannel.sendMessage(transferData.toString());
            } else {
                if (conn != null) {
                    conn.send(transferData.toString());
                }
            }

        }
    }

    /**
     * Starts a local talk: it waits for a running wakeup engine to stop, picks online or offline
     * mode from the network state and VuiConfig.netMode, resets per-talk state, arms the timeout,
     * starts recording if enabled, and starts recognition. If no usable mode exists it reports
     * -101002 or -101003 through onTalkError and returns. An empty request type becomes
     * TYPE_COMMAND.
     */
    private void startTalk(String requestType, String latitude, String longitude,
                           String city) {
        LogUtil.d("RecognizerTalk", "startTalk type=" + requestType + ";lat="
                + latitude + ";lng=" + longitude + ";city=" + city);
        UscLogPush.setLogServiceEvent(context, "LogPushControlButton", "");
        lastError = null;
        pendingError = null;

        // While wakeup is active, the request is saved and wakeup and the recorder are stopped,
        // unless wakeup is paused, and the method returns. A call made once isWakeupPending is
        // true clears that flag and goes on.
        if (isWakeupActive && wakeup != null) {
            LogUtil.d("RecognizerTalk", "Must stop wakeup, please waitting...  "
                    + isWakeupPending);
            isTalkPending = true;

            pendingTalkType = requestType;
            pendingLatitude = latitude;
            pendingLongitude = longitude;
            pendingCity = city;

            if (!isWakeupPending) {
                if (!isWakeupPaused) {
                    wakeupOperator.stopWakeup();
                    recorder.stop();
                }
                return;
            }
            isWakeupPending = false;
        }

        isTalkPending = false;

        String type = requestType;
        if (type == null || type.equals("")) {
            type = TYPE_COMMAND;
        }

        String netModeOnline = "";
        // The recognizer is created here if initialization has not made it yet.
        if (recognizer == null) {
            initRecognizer();
        }
        String capability = recognizer.getMode();

        boolean networkConnected = Network.hasNetWorkConnect();

        String netType = Network.judgeCurrentNetTpe(context);
        LogUtil.d("RecognizerTalk", "startTalk NetType= " + netType + " NetMode= "
                + VuiConfig.netMode);
        // Mode choice: DEFAULT uses the recognizer's own mode when any network is up;
        // WIFI_ONLINE_ONLY needs Wi-Fi for that; ONLINE_ONLY requires a network; OFFLINE_ONLY
        // forces offline. Without the required network, a MIX or OFFLINE capable recognizer drops
        // to MODE_OFFLINE and an online-only one gets -101002. For example DEFAULT, no network and
        // capability MODE_MIX gives MODE_OFFLINE.
        if (VuiConfig.netMode.equals(NETMODE_DEFAULT)) {
            if (networkConnected) {
                netModeOnline = capability;
            } else {
                if (MODE_MIX.equals(capability) || MODE_OFFLINE.equals(capability)) {
                    netModeOnline = MODE_OFFLINE;
                } else {
                    onTalkError(createErrorUtil(-101002));
                    return;
                }

            }
        } else if (VuiConfig.netMode.equals(NETMODE_WIFI_ONLINE_ONLY)) {
            if (netType.equals("TYPE_WIFI")) {
                netModeOnline = capability;
            } else {
                if (MODE_MIX.equals(capability) || MODE_OFFLINE.equals(capability)) {
                    netModeOnline = MODE_OFFLINE;
                } else {
                    onTalkError(createErrorUtil(-101002));
                    return;
                }
            }
        } else if (VuiConfig.netMode.equals(NETMODE_ONLINE_ONLY)) {
            if (networkConnected) {
                netModeOnline = MODE_ONLINE;
            } else {
                onTalkError(createErrorUtil(-101002));
                return;
            }
        } else if (VuiConfig.netMode.equals(NETMODE_OFFLINE_ONLY)) {
            if (MODE_MIX.equals(capability) || MODE_OFFLINE.equals(capability)) {
                netModeOnline = MODE_OFFLINE;
            } else {
                onTalkError(createErrorUtil(-101002));
                return;
            }
        }

        // When offline recognition is not supported, a talk that resolved to offline is refused
        // with -101003.
        if (!isOfflineSupported) {
            if (netModeOnline.equals(MODE_OFFLINE)) {
                onTalkError(createErrorUtil(-101003));
                return;
            } else if (MODE_MIX.equals(capability) || MODE_OFFLINE.equals(capability)) {
                netModeOnline = MODE_OFFLINE;
            }
        }

        if (recognizer != null) {
            recognizer.setImei(PrivatePreference.IMEI);
            recognizer.setVersion(PrivatePreference.VERSION);
            recognizer.setHistory(history);
            recognizer.setLocation(latitude, longitude);
            recognizer.setCity(city);
        }

        this.recognizeMode = netModeOnline;

        // Clears everything the previous talk left, so notifyTalkResult cannot report stale text.
        useOfflineProtocol = true;
        recognizerOutput = false;
        isTalkResultReceived = false;
        partialResult = "";
        lastResult = "";
        onlineResult = "";
        offlineResult = "";

        // The timeout is in milliseconds as used by Handler, so a talkTimeout of 5000 arms a
        // five-second limit.
        if (talkTimeout > 0) {
            handler.sendEmptyMessageDelayed(MSG_TALK_TIMEOUT, talkTimeout);
        }

        // Recording is started here only when enabled; the recorder gets this instance's listener
        // and its audio queue is kept for the talk.
        if (isRecordEnabled) {
            int recordType = -1;
            LogUtil.i("RecognizerTalk", "--mRecordingType--" + recordingType);
            switch (recordingType) {
                case 0:
                    recordType = 6;
                    break;
                case 2:
                    break;
                default:
                    recordType = 1;
                    break;
            }
            if (recordingType == 0) {
                audioQueue = recorder.getAudioQueue();
                recorder.setListener(recordListener);
                recorder.start(recordType);
                isRecordingStarted = true;
            } else if (recordingType == 2) {
                isCommandRecord = true;
                audioQueue = recorder.getAudioQueue();
                recorder.setListener(recordListener);
                handler.sendEmptyMessage(4);
            } else if (recordingType == 1) {
                audioQueue = recorder.getAudioQueue();
                recorder.setListener(recordListener);
                recorder.start(recordType);
                isRecordingStarted = true;
            }
            LogUtil.i("RecognizerTalk", "--mRecordingType---" + recordingType);
        }
        recognizer.startRecognition(netModeOnline, type);

        onTalkStart();

        // In VUI_STATUS_FAKE mode a session thread is also started after recognition begins.
        if (VuiConfig.vuiStatus.equals(VUI_STATUS_FAKE)) {
            startSession();
        }
    }

    /**
     * Replaces the "custom" grammar rule with caller-supplied commands and recompiles. Each key is
     * "key;value" and each value a ';'-separated phrase list, for example {"open;tv": "open
     * tv;turn on tv"} adds item "open_tv" with two phrases. Active tags become the non-scene rules
     * or just "custom". An empty map is only logged.
     */
    private void setCustomUserData(boolean addToScene, HashMap customPairs) {
        LogUtil.d("RecognizerTalk", "setCustomUserData");
        if (customPairs != null && customPairs.size() != 0) {
            if (addToScene) {
                recognizer.setActiveTags(getSceneCommands());
            } else {
                ArrayList commandList = new ArrayList();
                commandList.add("custom");
                recognizer.setActiveTags(commandList);
            }
            grammar.clearRuleByName("custom");
            for (String keyPair : (Set<String>) customPairs.keySet()) {
                String uploadData = (String) customPairs.get(keyPair);
                if (keyPair != null) {
                    String[] keyValue = keyPair.split(";");
                    if (keyValue.length > 0) {
                        String uploadKey = keyValue[0];
                        String uploadValue = "";
                        if (keyValue.length > 1) {
                            uploadValue = keyValue[1];
                        }
                        String value = buildSettingJson(uploadKey, uploadValue);
                        ArrayList commands = new ArrayList();
                        commands.add("MESSAGE");
                        commands.add("Custom");
                        Map data = new HashMap();
                        ArrayList commandContent = new ArrayList();
                        commandContent.addAll(Arrays
                                .asList(uploadData.split(";")));
                        data.put("Custom", commandContent);
                        grammar.addCustomItem(uploadKey + "_" + uploadValue,
                                value, commands, data);
                    } else {
                        LogUtil.e("RecognizerTalk", "Key illegal:" + keyPair);
                    }
                } else {
                    LogUtil.e("RecognizerTalk", "Key null,value" + uploadData);
                }
            }

            // Forces a new compile pass; saveGrammarData never stores the "custom" tag, so these
            // models are not kept in the resume file.
            isDataReady = true;
            isFixDataCompiled = false;

            compileFixData();
        } else {
            LogUtil.e("RecognizerTalk", "data empty!");
        }
    }

    /**
     * Mirrors the volume level to the server in control mode, then informs the callback.
     */
    void onVoiceVolume(int voiceVolume) {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)
                && controlSocket != null) {
            String msg = String.valueOf(voiceVolume);
            sendControlMessageWithData(controlSocket, PROTOCAL_VOICE_VOLUME, msg);
        }
        if (callback != null) {
            callback.onVolumeUpdate(voiceVolume);
        }
    }

    /**
     * Decides whether grammar data adds any line not in the stored fingerprint for the tag. Data
     * with no CJK ideograph, letter or digit counts as nothing new. With no stored fingerprint it
     * is new. Otherwise each line, with ';' removed, must appear as "|line|" in the fingerprint.
     * For example, with "|a|b|" stored, "a\nc" is new because "|c|" is missing, while "a" alone is
     * not new, so removing lines does not trigger a recompile.
     */
    private boolean hasNewGrammarData(String tagName, String grammarData) {
        String newGrammarData = "";
        if (grammarData != null && !grammarData.equals("")) {
            newGrammarData = grammarData.replaceAll("([^\u4e00-\u9fa5a-zA-Z0-9])",
                    "").trim();

            if (newGrammarData == null || newGrammarData.equals("")) {
                return false;
            }

            newGrammarData = grammarData.replaceAll(";", "");
            newGrammarData = newGrammarData.replaceAll("\r\n", "\n");

            String[] newGrammarLines = newGrammarData.split("\n");

            String oldGrammarData = (String) grammarHashes.get(tagName);

            if (oldGrammarData == null || oldGrammarData.equals("")) {
                return true;
            }

            for (int i = 0; i < newGrammarLines.length; i++) {
                if (!oldGrammarData.contains("|" + newGrammarLines[i] + "|")) {
                    return true;
                }
            }
            LogUtil.d("RecognizerTalk", "hasNewGrammarData：false");
        }

        return false;
    }

    /**
     * Maps the known negative codes and 0 to fixed messages; any other code keeps its number and
     * gets a generic message.
     */
    ErrorUtil createErrorUtil(int code) {
        ErrorUtil errorUtil;
        switch (code) {
            case -130007:
                errorUtil = new ErrorUtil(-130007, "\u5ba2\u6237\u7aef\u5df2\u65ad\u5f00\u8fde\u63a5");
                break;
            case -130006:
                errorUtil = new ErrorUtil(-130006, "\u626b\u63cf\u5931\u8d25");
                break;
            case -130005:
                errorUtil = new ErrorUtil(-130005, "\u5ba2\u6237\u7aef\u548c\u670d\u52a1\u7aefVendor\u4e0d\u4e00\u81f4");
                break;
            case -130004:
                errorUtil = new ErrorUtil(-130004, "\u670d\u52a1\u7aef\u5df2\u65ad\u5f00\u8fde\u63a5");
                break;
            case -130003:
                errorUtil = new ErrorUtil(-130003, "\u8fde\u63a5\u8d85\u65f6");
                break;
            case -130002:
                errorUtil = new ErrorUtil(-130002, "\u672a\u77e5\u7684\u4e3b\u673a\u8fde\u63a5");
                break;
            case -130001:
                errorUtil = new ErrorUtil(-130001, "\u8fde\u63a5\u5931\u8d25");
                break;
            case -101011:
                errorUtil = new ErrorUtil(-101011, "\u6fc0\u6d3b\u670d\u52a1\u53cd\u9988\u5f02\u5e38");
                break;
            case -101010:
                errorUtil = new ErrorUtil(-101010, "\u5ba2\u6237\u7aef\u5f02\u5e38\u65ad\u5f00\u4e86");
                break;
            case -101009:
                errorUtil = new ErrorUtil(-101009,
                        "\u53ea\u80fd\u5141\u8bb8\u4e00\u4e2a\u5ba2\u6237\u7aef\u4f7f\u7528\u8bed\u97f3");
                break;
            case -101008:
                errorUtil = new ErrorUtil(-101008,
                        "\u6ca1\u6709\u6307\u5b9a\u66f4\u65b0\u6587\u4ef6\uff0c\u8bf7\u5148\u68c0\u6d4b\u66f4\u65b0");
                break;
            case -101007:
                errorUtil = new ErrorUtil(-101007, "\u81ea\u52a8\u66f4\u65b0\u670d\u52a1\u53cd\u9988\u5f02\u5e38");
                break;
            case -101006:
                errorUtil = new ErrorUtil(-101006,
                        "\u8bed\u97f3\u52a9\u624b\u542f\u52a8\u5931\u8d25\uff1a\u8fde\u63a5\u5f02\u5e38");
                break;
            case -101005:
                errorUtil = new ErrorUtil(-101005,
                        "\u8bed\u97f3\u52a9\u624b\u542f\u52a8\u5931\u8d25\uff1a\u670d\u52a1\u5f02\u5e38");
                break;
            case -101004:
                errorUtil = new ErrorUtil(-101004,
                        "\u8bed\u97f3\u52a9\u624b\u542f\u52a8\u5931\u8d25\uff1a\u7aef\u53e3\u5360\u7528");
                break;
            case -101003:
                errorUtil = new ErrorUtil(-101003,
                        "\u79bb\u7ebf\u8bed\u97f3\u8bc6\u522b\u4e0d\u80fd\u6b63\u5e38\u5de5\u4f5c\uff0c\u8be5\u8bbe\u5907CPU\u7f3a\u5c11\u6307\u4ee4\u96c6");
                break;
            case -101002:
                errorUtil = new ErrorUtil(-101002,
                        "\u5f53\u524d\u8bed\u97f3\u8bc6\u522b\u9700\u8981\u7f51\u7edc\u652f\u6301\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                break;
            case -101001:
                errorUtil = new ErrorUtil(-101001, "\u8bc6\u522b\u5f15\u64ce\u521d\u59cb\u5316\u5931\u8d25");
                break;
            case 0:
                errorUtil = new ErrorUtil(0, "\u8fde\u63a5\u6210\u529f");
                break;
            default:
                errorUtil = new ErrorUtil(code, "\u672a\u77e5\u9519\u8bef");
                break;
        }
        return errorUtil;
    }

    /**
     * Builds the setting result JSON: protocol version "1.0" gives an array in the SETTING domain,
     * anything else an object for the setting service. operator and operands are inserted as they
     * are, so they must not contain double quotes, and the {0} placeholder is left for the grammar
     * to fill with the spoken text.
     */
    private String buildSettingJson(String operator, String operands) {
        return "1.0".equals(VuiConfig.protocolVersion)
                ? String.format("[{\"rc\":\"0\",\"id\":\"test_id\",\"message\":\"{0}\",\"domain\":\"SETTING\",\"hasAnswer\":false,\"semantic\":{\"intent\":{\"operator\":\"%1$s\",\"operands\":\"%2$s\"}},\"unsupportedText\":\"\u5f88\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8bbe\u7f6e\u529f\u80fd.\",\"history\":\"SETTING\"}]",
                operator, operands)
                : String.format("{\"rc\":0,\"text\":\"{0}\",\"service\":\"cn.gardario.setting\",\"code\":\"SETTING_EXEC\",\"semantic\":{\"intent\":{\"operator\":\"%1$s\",\"operands\":\"%2$s\"}},\"history\":\"cn.gardario.setting\"}",
                operator, operands);
    }

    /**
     * Reloads one tag's model from its new file, wrapped in userDataManager's per-tag start and
     * finish notices, and records the path while keeping the stored fingerprint.
     */
    private void resetGrammarModel(String tagName, String dataPath) {
        LogUtil.d("RecognizerTalk", "resetGrammarModel tag:" + tagName + "; path:" + dataPath);
        if (userDataManager != null) {
            userDataManager.onTagCompileStart(tagName);
        }
        if (recognizer != null) {
            recognizer.resetModel(tagName, dataPath);
        }
        LogUtil.d("RecognizerTalk", "Recognizer resetGrammarModel done");
        saveGrammarData(tagName, dataPath, (String) null);
        if (userDataManager != null) {
            userDataManager.onTagCompileFinish(tagName);
        }
    }

    final String formatText(String format, String value) {
        return DataTool.formatString(format, value);
    }

    /**
     * True when ActivateUtil.getLimitDate for the stored activation date and today exceeds
     * VuiConfig.activateLimitDays; an unparsable date yields false. activateFields must already be
     * loaded.
     */
    final boolean isTrialExceeded() {
        boolean exceeded = false;
        try {
            if (ActivateUtil.getLimitDate(ActivateUtil.mDateFormat.parse(activateFields[0]),
                    ActivateUtil.mDateFormat.parse(ActivateUtil.generateDate())) > VuiConfig.activateLimitDays) {
                exceeded = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return exceeded;
    }

    /**
     * Turns grammar data into the fingerprint form stored in grammarHashes: ';' removed and each
     * line wrapped in bars, so "a;\r\nb" becomes "|a|b|"; empty or null data gives "".
     */
    private String wrapGrammarLines(String grammarData) {
        if (grammarData != null && !grammarData.equals("")) {
            grammarData = grammarData.replaceAll(";", "");
            grammarData = "|" + grammarData.replaceAll("\r\n", "\n").replaceAll(
                    "\n", "|") + "|";
        } else {
            grammarData = "";
        }

        return grammarData;
    }

    /**
     * Status "5" counts as locked; "4" and any other status count as unlocked.
     */
    final boolean isDeviceLocked() {
        boolean locked = false;
        if (activateFields[1].equals("4")) {
            locked = false;
        } else if (activateFields[1].equals("5")) {
            locked = true;
        }
        return locked;
    }

    /**
     * Without an activation center this does nothing; with one, it needs a loaded activation file.
     * Status "0" initializes the modules at once, and any other status asks the activation center
     * to activate.
     */
    final void activate() {
        LogUtil.d("RecognizerTalk", "activate mActivateCenter :" + activateCenter
                + ";activate_limit_day : " + VuiConfig.activateLimitDays
                + ";activate_limit_date : " + VuiConfig.activateLimitDate);
        if (activateCenter != null) {
            Network.checkNetworkConnected(context);
            if (activateFields == null || activateFields.length < 1) {
                return;
            }
            LogUtil.d("RecognizerTalk", "activate fileContent[1] :" + activateFields[1]);
            if (activateFields[1].equals("0")) {
                initAllModules();
            } else {
                activateCenter.activate();
            }
        }
    }

    /**
     * Reloads the grammar file received from the server and then applies the server's data text as
     * user data. The text is read as <Tag> blocks: "<Contact>\nAnn\nBob\n</Contact>" gives
     * {Contact: [Ann, Bob]}. Lines before any tag and lines under <Setting> are dropped, and
     * closing tags are ignored. Nothing happens if the file is missing or the text is empty.
     */
    private void loadCustomGrammarText(String text) {
        File grammarFile = new File(grammarFilePath);
        if (grammarFile != null && grammarFile.exists() && text != null
                && !text.equals("")) {
            if (grammar != null) {
                try {
                    InputStream in = new FileInputStream(grammarFile);

                    grammar.loadGrammar(in);
                    in.close();

                    Map userData = new HashMap();

                    text.replaceAll("\r\n", "\n");
                    String[] lines = text.split("\n");
                    if (lines != null) {
                        String tempLine = "";
                        String tempTag = "";
                        for (int i = 0; i < lines.length; i++) {
                            tempLine = lines[i];
                            if (tempLine != null) {
                                tempLine = tempLine.trim();
                                if (tempLine.startsWith("</")
                                        && tempLine.endsWith(">")) {

                                } else if (tempLine.startsWith("<")
                                        && tempLine.endsWith(">")) {
                                    tempTag = tempLine.substring(
                                            tempLine.indexOf("<") + 1,
                                            tempLine.indexOf(">"));
                                    tempTag = (tempTag == null) ? "" : tempTag
                                            .trim();
                                } else {
                                    if (tempTag != null && !tempTag.equals("")
                                            && !tempTag.equals("Setting")) {
                                        if (userData.containsKey(tempTag)) {
                                            List tempList = (List) userData
                                                    .get(tempTag);
                                            tempList.add(tempLine);
                                        } else {
                                            List tempList = new ArrayList();
                                            tempList.add(tempLine);
                                            userData.put(tempTag, tempList);
                                        }
                                    }
                                }
                            }

                        }
                    }
                    setUserData(userData);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * In control mode with a socket, stores the grammar text received from the server, writes it
     * to grammarFilePath, and then asks the server for grammar data. The file is written first
     * because loadCustomGrammarText reads it when that data arrives. Empty text posts handler
     * message 1 after 10 seconds instead.
     */
    private void saveGrammarText(String grammarText) {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)
                && controlSocket != null) {
            if (grammarText != null && !grammarText.equals("")) {
                this.grammarText = grammarText;
                FileHelper controlFileHelper = new FileHelper(grammarFilePath);
                try {
                    controlFileHelper.writeToFile(this.grammarText.getBytes("utf-8"), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sendControlMessage(controlSocket, PROTOCAL_GRAMMAR_DATA);

            } else {
                handler.sendEmptyMessageDelayed(1, 10000L);

            }
        }

    }

    /**
     * True when ActivateUtil.getLimitDate for today and VuiConfig.activateLimitDate is negative;
     * an unparsable date yields false.
     */
    final boolean isTrialEnded() {
        boolean overtime = false;
        try {
            if (ActivateUtil.getLimitDate(ActivateUtil.mDateFormat.parse(ActivateUtil.generateDate()),
                    ActivateUtil.mDateFormat.parse(VuiConfig.activateLimitDate)) < 0) {
                overtime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return overtime;
    }

    /**
     * Rewrites the activation file with status 6, keeping the stored activation date, then rereads
     * it.
     */
    final void writeProbationStatus() {
        activateFile.writeToFile(DataTool.formatString(
                ActivateUtil.ACTIVATE_DATA_FORMAT, activateFields[0],
                Integer.valueOf(6)), false);
        resetActivateFile();
    }

    /**
     * In control mode with a socket, keeps the data text (null as "") and applies it through
     * loadCustomGrammarText.
     */
    private void setGrammarDataText(String data) {
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)
                && controlSocket != null) {

            customDataText = (data == null) ? "" : data;
            loadCustomGrammarText(customDataText);
        }

    }

    /**
     * Rewrites the activation file with status 5, keeping the stored activation date, then rereads
     * it.
     */
    final void writeExpiredStatus() {
        activateFile.writeToFile(
                DataTool.formatString(ActivateUtil.ACTIVATE_DATA_FORMAT,
                        activateFields[0],
                        Integer.valueOf(5)), false);
        resetActivateFile();
    }

    /**
     * Cleans a result down to CJK ideographs, letters, digits and dots, so "Hello, world!" becomes
     * "Helloworld". One fixed escaped string is then swapped for another. The text is sent to the
     * server in control mode, saved as recognizedText and given to the callback.
     */
    private void handleTalkResult(String result) {
        String text = result.replaceAll("([^\u4e00-\u9fa5a-zA-Z0-9.])", "");
        if (text.equals("\u767b\u9646")) {
            text = "\u767b\u5f55";
        }
        LogUtil.d("RecognizerTalk", "onTalkResult: result:" + text);
        UscLogPush.setLogServiceEvent(context, "LogPushRecognizeResult", "");
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            sendControlMessageWithData(controlSocket, PROTOCAL_TALK_RESULT, text);
        }
        recognizedText = text;
        if (callback != null) {
            callback.onTalkResult(text);
        }
    }

    /**
     * Opens the activation file under the app's files directory; an empty or missing file is first
     * written with status 4 and today's date. Its content is then split into activateFields, which
     * stays null if the content is empty.
     */
    private void initActivateFile() {
        LogUtil.d("RecognizerTalk", "--initActivateFileHelper()--");
        activateFile = new FileHelper(context.getFilesDir().getAbsolutePath()
                + File.separator + "GardaRio/activate/activate.mg");
        try {
            if (activateFile.getFileLength(activateFile.getFileInstace()) <= 0) {
                writeActivateStatus(4);
            }
            activateFileContent = activateFile.getFileContent();
            LogUtil.d("RecognizerTalk", "init fileContentStr = "
                    + activateFileContent);
            if (activateFileContent != null && activateFileContent.length() > 0) {
                activateFields = activateFileContent.split(";");
                LogUtil.d("RecognizerTalk", "init fileContent[0] = "
                        + activateFields[0] + ";fileContent[1] = "
                        + activateFields[1]);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.d("RecognizerTalk", "mFileHelper.getFileContent()  is empty ");
        }
    }

    /**
     * Delivers a protocol string after ending recognition. Sentinels and empty input are replaced
     * by VuiConfig.defaultProtocal. The "history" and "responseId" values are pulled out by quote
     * scanning, so {"history":"music"} makes the next request carry "music", and a missing field
     * gives "UNKNOWN". The callback receives the protocol unless the active scene handled it, or
     * control mode with a socket is in use.
     */
    final void onTalkProtocal(String protocal) {
        LogUtil.d("RecognizerTalk", "onTalkProtocal:" + protocal);
        stopTalkRecognition();
        String protocalText;
        if (!protocal.equals(TYPE_NO_RESULT) && !protocal.equals(TYPE_UNRELIABLE_RESULT) && !protocal.equals(TYPE_ERROR_RESULT)) {
            protocalText = protocal;
        } else {
            protocalText = "";
        }
        if (protocalText == null || protocalText.equals("")) {
            protocalText = VuiConfig.defaultProtocal;
        }
        int historyIndex = protocalText.indexOf("\"history\"");
        if (historyIndex >= 0) {
            int start = protocalText.indexOf("\"", "\"history\"".length() + historyIndex);
            int end = protocalText.indexOf("\"", "\"".length() + start);
            if (end > "\"".length() + start) {
                history = protocalText.substring(start + "\"".length(), end);
            } else {
                history = "UNKNOWN";
            }
        } else {
            history = "UNKNOWN";
        }
        int responseIdIndex = protocalText.indexOf("\"responseId\"");
        String responseId;
        if (responseIdIndex >= 0) {
            int start = protocalText.indexOf("\"", "\"responseId\"".length() + responseIdIndex);
            int end = protocalText.indexOf("\"", "\"".length() + start);
            responseId = end > "\"".length() + start ? protocalText.substring(start + "\"".length(), end) : "UNKNOWN";
        } else {
            responseId = "UNKNOWN";
        }
        UscLogPush.addSematicLog("semanticsId", responseId);
        // fullVoice.handleProtocal is called only while a scene is active; a true result there
        // keeps the protocol from the callback.
        if ((!isSceneActive || fullVoice == null || !fullVoice.handleProtocal(protocalText, recognizedText, isSceneMode))
                && (!VUI_TYPE_CONTROL.equals(VuiConfig.vuiType) || controlSocket == null) && callback != null) {
            callback.onTalkProtocal(protocalText);
        }
    }

    /**
     * Cleans raw recognizer text: it cuts at the last literal backslash-n pair if that is not at
     * the start, removes <tag> tokens, and keeps only CJK ideographs, letters, digits, ? and ! in
     * both ASCII and full-width forms, and the CJK full stop. For example "<s>Hi, there?</s>"
     * becomes "Hithere?". Null or empty gives "".
     */
    static String cleanResultText(String text) {
        String result;
        if (text != null && !text.equals("")) {
            int lastIndexOf = text.lastIndexOf("\\n");
            result = (lastIndexOf > 0 ? text.substring(0, lastIndexOf) : text).replaceAll("<[a-zA-Z0-9_/]*>", "").trim()
                    .replaceAll("([^\u4e00-\u9fa5a-zA-Z0-9\u3002\uff1f\uff01?!])", "").trim();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Rereads the activation file into activateFields after a write; an empty file leaves the old
     * fields in place.
     */
    private void resetActivateFile() {
        LogUtil.d("RecognizerTalk", "resetFileHelper()");
        try {
            activateFileContent = activateFile.getFileContent();
            if (activateFileContent != null && activateFileContent.length() > 0) {
                activateFields = activateFileContent.split(";");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.d("RecognizerTalk", "mFileHelper.getFileContent()  is empty ");
        }
    }

    /**
     * Wraps plain text as a local-domain protocol, putting the text into both freetext and
     * message; version "1.0" gives an array, anything else an object.
     */
    static String buildLocalProtocol(String text) {
        return DataTool.formatString("1.0".equals(VuiConfig.protocolVersion)
                ? "[{\"domain\":\"DOMAIN_LOCAL\",\"freetext\":\"{0}\",\"message\":\"{0}\"}]"
                : "{\"service\":\"DOMAIN_LOCAL\",\"freetext\":\"{0}\",\"message\":\"{0}\"}", text);
    }

    /**
     * Builds every module once. The grammar comes first because initRecognizer reads its rule
     * names for the active tags. Then come control or server links, wakeup and update, the
     * connectivity receiver, and finally the scene module that enterScene and resetSceneCommand
     * need. The flag is set even on repeated calls, and release does not clear it, so the modules
     * are never rebuilt.
     */
    final void initAllModules() {
        if (!isInitialized) {
            LogUtil.d("RecognizerTalk", "--initallExpActivite()--start");
            grammar = new GrammarManager();
            loadGrammarData1();

            LogUtil.d("RecognizerTalk", "init grammar done");
            initRecognizer();

            initControl();
            initServer();
            initWakeup();
            initUpdate();
            LogUtil.d("RecognizerTalk", "init plugins done");

            registerConnectivityReceiver();
            initFullVoiceCenter();

            LogUtil.d("RecognizerTalk", "--initallExpActivite()--end");
        }
        isInitialized = true;
    }

    /**
     * Creates the recognizer from the decoded app key, host, port and secret, attaches this
     * instance's listener and optional extra option, makes the non-scene rules active when a
     * grammar exists, and sends the device MAC.
     */
    private void initRecognizer() {
        LogUtil.d("RecognizerTalk", "initRecognizer");
        recognizer = new Recognizer(context, decodeText(VuiConfig.encodedAppKey),
                decodeText(VuiConfig.encodedServerHost), decodeText(VuiConfig.encodedServerPort),
                decodeText(VuiConfig.encodedSecretKey));

        recognizer.setListener(recognizerListener);
        if (VuiConfig.encodedOption != null) {
            recognizer.setOption(decodeText(VuiConfig.encodedOption));
        }
        if (grammar != null) {
            recognizer.setActiveTags(getSceneCommands());
        }
        if (recognizer != null) {
            recognizer.setMac(DeviceTool.getMac(context));
        }

    }

    private boolean isCanTalk(String host) {
        boolean canTalk = true;
        LogUtil.d("RecognizerTalk", "onTalkClient size = " + talkClients.size());
        if (host != null && host.length() > 0) {
            if (talkClients.size() == 0) {
                LogUtil.d("RecognizerTalk", "isCanTalk is in");
                talkClients.add(host);
            } else if (!talkClients.contains(host)) {
                canTalk = false;
            }
        }
        return canTalk;
    }

    /**
     * Handles one message from the server in control mode and returns its type. The payload is
     * Base64-decoded; a failed decode gives null, which a PROTOCAL_RECOGNIZE_TYPE reply stores as
     * talkType. Grammar file and grammar data replies are unzipped for the _ZIP types and stored.
     * Custom data goes to controlListener if set, otherwise to control3Listener. The type field
     * must not be null.
     */
    final String parseClientMessage(String info) {
        TransferData data = new TransferData();
        data.readString(info);
        String mProtocal = data.getType();
        String encodedMessage = data.getData();
        String message;
        if (encodedMessage != null) {
            LogUtil.d("RecognizerTalk", "praseDataFromClientSocket data " + encodedMessage);
            message = null;
            try {
                byte[] temp = Base642.decodeString(encodedMessage, 0);
                message = new String(temp, "utf8");
                LogUtil.d("RecognizerTalk", " praseDataFromClientSocket dncoder data "
                        + message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            message = null;
        }

        if (mProtocal.equals(PROTOCAL_RECOGNIZE_TYPE)) {
            talkType = message;
        } else if (mProtocal.equals(PROTOCAL_GRAMMAR_MG)) {
            saveGrammarText(message);
        } else if (mProtocal.equals(PROTOCAL_GRAMMAR_MG_ZIP)) {
            saveGrammarText(unzipText(message));
        } else if (mProtocal.equals(PROTOCAL_GRAMMAR_DATA)) {
            setGrammarDataText(message);
        } else if (mProtocal.equals(PROTOCAL_GRAMMAR_DATA_ZIP)) {
            setGrammarDataText(unzipText(message));
        } else if (mProtocal.equals(PROTOCAL_CUSTOMER_DATA)) {
            if (controlListener != null) {
                controlListener.onReceivedCustomDataFromServer(message);
            } else if (control3Listener != null) {
                control3Listener.onReceivedCustomDataFromServer(message);
            }
        }
        return mProtocal;
    }

    /**
     * In control mode, creates the network scanner, the client socket with its port, host,
     * timeouts and heartbeat from config, the IP tester and a UPnP client. All of them share
     * deviceInfoMap and controlCallback. It also fixes the local path where grammar text from the
     * server is stored.
     */
    private void initControl() {
        LogUtil.d("RecognizerTalk", "initControl");
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            LogUtil.d("RecognizerTalk", "initControl");
            controlServer = new IpScanner(VuiConfig.vendor);
            controlServer.setCallback(controlCallback);
            controlSocket = new RcClient(VuiConfig.vendor);
            controlDiscovery = new IpTester(VuiConfig.vendor);
            controlSocket.setPort(VuiConfig.socketPort);
            controlSocket.setServerHost(VuiConfig.serverHost);
            controlSocket.setConnectTimeout(VuiConfig.connectTimeout);
            controlSocket.setHeartbeatInterval(VuiConfig.heartbeatInterval);
            controlSocket.setRetryInterval(VuiConfig.retryInterval);
            deviceInfoMap.put("UUID", DeviceTool.getDeviceId(context));
            controlServer.setDeviceInfo(deviceInfoMap);
            controlSocket.setParams(deviceInfoMap);
            controlDiscovery.setDeviceInfo(deviceInfoMap);
            controlDiscovery.setCallback(controlCallback);

            if (controlMonitor == null) {
                controlMonitor = new UpnpClient(context, VuiConfig.vendor);
                controlMonitor.setCallback(controlCallback);
            }
            grammarFilePath = context.getFilesDir().getAbsolutePath()
                    + File.separator + "grammar" + File.separator + "grammar.mg";
            UscLogPush.addEventLog("projectType", "control");

        }

    }

    private String zipText(String text) {
        String data = ZipTool.compress(text);
        return data;
    }

    /**
     * In server mode, creates the server socket with its port, connection limit and retry
     * interval, plus the UPnP server, and gives the socket the shared device info map.
     */
    private void initServer() {
        LogUtil.d("RecognizerTalk", "initServer");

        if (VUI_TYPE_SERVER.equals(VuiConfig.vuiType)) {
            serverSocket = new RcServer(VuiConfig.vendor);
            serverSocket.setPort(VuiConfig.socketPort);
            serverSocket.setMaxConnections(VuiConfig.maxConnections);
            serverSocket.setRetryInterval(VuiConfig.retryInterval);
            serverMonitor = new UpnpServer(context, VuiConfig.vendor);
            deviceInfoMap.put("UUID", DeviceTool.getDeviceId(context));
            serverSocket.setParams(deviceInfoMap);
            UscLogPush.addEventLog("projectType", "server");
        }

    }

    private String unzipText(String text) {
        String data = ZipTool.uncompress(text);
        return data;
    }

    /**
     * With the wakeup switch on, sets up the wakeup engine with its option, comma-separated wakeup
     * words and model path, then starts a worker thread bound to this instance.
     */
    private void initWakeup() {
        LogUtil.d("RecognizerTalk", "initWakeup");

        if ("ON".equals(VuiConfig.wakeupSwitch)) {
            wakeup = new WakeupEngine(context);
            wakeup.setListener(wakeupCallback);

            wakeup.setOption(VuiConfig.wakeupOption);
            if (VuiConfig.wakeupWords != null
                    && !VuiConfig.wakeupWords.equals("")) {
                List wakeupWordList = Arrays
                        .asList(VuiConfig.wakeupWords.split(","));

                wakeup.setWakeupWords(wakeupWordList);
            }

            if (VuiConfig.wakeupModel != null
                    && !VuiConfig.wakeupModel.equals("")) {
                wakeup.setModelPath(VuiConfig.wakeupModel);
            }

            new WorkerThread(this).start();
        }

    }

    /**
     * With the update switch on, configures the update center from the decrypted server domain and
     * app identity, and points the download center at updateDir + "update.apk".
     */
    private void initUpdate() {
        LogUtil.d("RecognizerTalk", "initUpdate");
        if ("ON".equals(VuiConfig.updateSwitch)) {
            updateCenter = new UpdateCenter();
            updateCenter.setListener(updateListener);
            if (VuiConfig.serverDomain != null) {
                updateCenter.setDomain(PrivatePreference
                        .DeEncrypt(VuiConfig.serverDomain));
            }
            updateCenter.setVendor(VuiConfig.vendor);
            updateCenter.setType(VuiConfig.appType);
            updateCenter.setPackage(PrivatePreference.PACKAGE);
            updateCenter.setVersion(PrivatePreference.VERSION);
            updateCenter.setUdid(PrivatePreference.IMEI);
            downloadCenter = new DownloadCenter();
            downloadCenter.setListener(downloadListener);
            downloadCenter.setFilePath(VuiConfig.updateDir + "update.apk");
        }
    }

    /**
     * With the activation switch on, configures the activation center from the decrypted server
     * domain and app identity; otherwise activateCenter stays null.
     */
    private void initActivate() {
        LogUtil.d("RecognizerTalk", "initActivate");
        if ("ON".equals(VuiConfig.activateSwitch)) {
            activateCenter = new ActivateCenter();
            activateCenter.setListener(activateListener);
            if (VuiConfig.serverDomain != null) {
                activateCenter.setDomain(PrivatePreference
                        .DeEncrypt(VuiConfig.serverDomain));
            }
            activateCenter.setVendor(VuiConfig.vendor);
            activateCenter.setType(VuiConfig.appType);
            activateCenter.setPackage(PrivatePreference.PACKAGE);
            activateCenter.setVersion(PrivatePreference.VERSION);
            activateCenter.setUdid(PrivatePreference.IMEI);
        }
    }

    /**
     * Must run before enterScene, resetSceneCommand or getOperatorByName("OPERATE_FULLVOICE"), all
     * of which read fullVoice without a null check.
     */
    private void initFullVoiceCenter() {
        LogUtil.d("RecognizerTalk", "initFullVoiceCenter");
        fullVoice = new FullVoiceCenter(context, VuiConfig.fullVoiceType,
                fullVoiceListener);
    }

    /**
     * Public entry point. The "vui_car_assistant" app type goes through the activation file and
     * activation before initialization; any other type initializes all modules at once.
     */
    public void init() {
        LogUtil.d("RecognizerTalk", "init");
        if ("vui_car_assistant".equals(VuiConfig.appType)) {
            initActivateFile();
            initActivate();
            activate();
        } else {
            initAllModules();
        }
    }

    /**
     * Writes the static timeout, in milliseconds, shared by all instances; it applies from the
     * next startTalk.
     */
    public void setTalkTimeout(int timeout) {
        RecognizerTalk.talkTimeout = timeout;
    }

    /**
     * Ignored until the recognizer exists.
     */
    public void setAudioParams(int volume, int channelCount) {
        if (recognizer != null) {
            recognizer.setAudioParams(volume, channelCount);
        }
    }

    public void setCallback(RecognizerCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds the name to the shared device info and pushes the map again to every control or server
     * component; those components must already exist, so this requires initAllModules in the
     * matching mode.
     */
    public void setUserName(String userName) {
        String name = (userName == null) ? "" : userName;
        deviceInfoMap.put("NAME", name);
        if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
            controlServer.setDeviceInfo(deviceInfoMap);
            controlDiscovery.setDeviceInfo(deviceInfoMap);
            controlSocket.setParams(deviceInfoMap);
        } else if (VUI_TYPE_SERVER.equals(VuiConfig.vuiType)) {
            serverSocket.setParams(deviceInfoMap);
            serverMonitor.setParams(deviceInfoMap);
        }
    }

    /**
     * Sends a text query instead of audio, always in online mode. With no recognizer it reports
     * -101001, and with no network -101002. On success it resets per-talk state, adopts the given
     * type as talkType, takes the city from the "default_city" preference, and starts a session in
     * VUI_STATUS_FAKE mode.
     */
    public void putCustomText(String type, String text) {
        LogUtil.d("RecognizerTalk", "putCustomText type:" + type + ";text:" + text);
        boolean networkConnected = Network.hasNetWorkConnect();

        if (recognizer == null) {
            onTalkError(createErrorUtil(-101001));
        } else if (networkConnected) {
            this.recognizeMode = MODE_ONLINE;
            this.useOfflineProtocol = true;
            this.recognizerOutput = false;
            this.partialResult = "";
            this.lastResult = "";
            this.onlineResult = "";
            this.offlineResult = "";
            this.talkType = type;

            if (this.recognizer != null) {
                this.recognizer.setImei(PrivatePreference.IMEI);
                this.recognizer.setVersion(PrivatePreference.VERSION);
                this.recognizer.setHistory(this.history);
                this.recognizer.setCity(PrivatePreference.getValue("default_city", ""));
                this.recognizer.putCustomText(this.talkType, text);
            }

            if (VuiConfig.vuiStatus.equals(VUI_STATUS_FAKE)) {
                startSession();
            }
        } else {
            onTalkError(createErrorUtil(-101002));
        }
    }

    public void startTalkWithLocation(String type, String latitude,
                                      String longitude, String city) {
        startTalk(type, latitude, longitude, city);
    }

    /**
     * Adds user data items per tag to the grammar and rebuilds the main grammar text. With the net
     * user data switch on, it also sends selected tags to the recognizer under fixed numeric keys,
     * then forces a compile pass. The compile flags are reset even when the map is empty or the
     * grammar missing.
     */
    public void setUserData(Map userDatas) {
        LogUtil.d("RecognizerTalk", "setUserData Start");

        if (grammar != null && userDatas != null && userDatas.size() > 0) {
            Map newData = new HashMap();

            // Locks on the caller's map while walking it, so other code that locks the same map
            // object cannot change it during the walk.
            synchronized (userDatas) {
                if (userDatas.keySet() != null) {
                    for (String tag : (Set<String>) userDatas.keySet()) {
                        LogUtil.d("RecognizerTalk", "set data:" + tag);
                        if (userDatas.get(tag) != null && grammar != null) {
                            grammar.addRuleItems(tag, (List) userDatas.get(tag));
                        }
                    }
                }
            }

            String mainGrammarData = (grammar != null) ? grammar.getMainGrammarData()
                    : "";

            // The main grammar text is only split into <Tag> blocks when it has at least one CJK
            // ideograph, letter or digit.
            String strippedGrammarData = mainGrammarData.replaceAll(
                    "([^\u4e00-\u9fa5a-zA-Z0-9])", "").trim();

            Map dataMap = new HashMap();
            if (strippedGrammarData != null && !strippedGrammarData.equals("")) {
                mainGrammarData = mainGrammarData.replaceAll(";", "");
                mainGrammarData = mainGrammarData.replaceAll("\r\n", "\n");

                String[] lines = mainGrammarData.split("\n");
                if (lines != null) {
                    String tempLine = "";
                    String tempTag = "";
                    for (int i = 0; i < lines.length; i++) {
                        tempLine = lines[i];
                        if (tempLine != null) {
                            tempLine = tempLine.trim();
                            if (tempLine.startsWith("</")
                                    && tempLine.endsWith(">")) {

                            } else if (tempLine.startsWith("<")
                                    && tempLine.endsWith(">")) {
                                tempTag = tempLine.substring(
                                        tempLine.indexOf("<") + 1,
                                        tempLine.indexOf(">"));
                                tempTag = (tempTag == null) ? "" : tempTag
                                        .trim();
                            } else {
                                if (tempTag != null && !tempTag.equals("")) {

                                    if (dataMap.containsKey(tempTag)) {
                                        List tempList = (List) dataMap
                                                .get(tempTag);

                                        tempList.add(tempLine);
                                    } else {
                                        List tempList = new ArrayList();

                                        tempList.add(tempLine);
                                        dataMap.put(tempTag, tempList);
                                    }
                                }
                            }
                        }

                    }

                }
            }

            // Contact, Apps, Song, Singer, Album and Setting go to keys 1, 2, 3, 4, 5 and 6. A
            // list of netUserDataLimit items or more is cut to its first limit-1 entries, so with
            // a limit of 100 both 100 and 150 contacts send 99.
            if ("ON".equals(VuiConfig.netUserDataSwitch)) {
                if (dataMap.containsKey("Contact")) {
                    List tempData = (List) dataMap.get("Contact");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(1, tempData);
                }

                if (dataMap.containsKey("Apps")) {
                    List tempData = (List) dataMap.get("Apps");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(2, tempData);
                }

                if (dataMap.containsKey("Song")) {
                    List tempData = (List) dataMap.get("Song");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(3, tempData);
                }

                if (dataMap.containsKey("Album")) {
                    List tempData = (List) dataMap.get("Album");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(5, tempData);
                }

                if (dataMap.containsKey("Singer")) {
                    List tempData = (List) dataMap.get("Singer");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(4, tempData);
                }

                if (dataMap.containsKey("Setting")) {
                    List tempData = (List) dataMap.get("Setting");

                    if (tempData.size() >= VuiConfig.netUserDataLimit) {
                        List newTempData = tempData.subList(0, VuiConfig.netUserDataLimit - 1);
                        tempData = newTempData;
                    }
                    newData.put(6, tempData);
                }

                LogUtil.d("RecognizerTalk", "set net user data");
                if (recognizer != null) {
                    recognizer.setNetUserData(newData);
                }
            }

        }

        isDataReady = true;
        isFixDataCompiled = false;
        LogUtil.d("RecognizerTalk", "compile fix user data");
        compileFixData();
    }

    /**
     * Disabling wakeup also clears the static timeout to -1, so later talks have no timeout until
     * setTalkTimeout is called again.
     */
    public void setWakeupEnabled(boolean wakeupEnabled) {
        if (!wakeupEnabled) {
            talkTimeout = -1;
        }

        isWakeupEnabled = wakeupEnabled;
    }

    public void setCustomData(boolean addToScene, HashMap customPairs) {
        setCustomUserData(addToScene, customPairs);
    }

    /**
     * Passes caller-recorded audio to the recognizer; ignored before the recognizer exists.
     */
    public void feedAudio(byte[] rawdata) {
        if (recognizer != null) {
            recognizer.writeAudio(rawdata);
        }
    }

    /**
     * Leaves a scene: it clears optional scene rules in AIDL mode, restores setting priority 3,
     * clears the scene type, flags and "scene" rule, and makes the non-scene rules active again.
     * Unlike enterScene it starts no compile pass. fullVoice, grammar and recognizer must exist.
     */
    public void resetSceneCommand() {
        LogUtil.d("RecognizerTalk", "resetSceneCommand");
        if (fullVoice.type.equals("AIDL")) {
            clearSceneGrammarStates();
        }
        grammar.setRulePriority("setting", 3);

        recognizer.setSceneType("");
        isSceneActive = false;
        isSceneMode = false;
        grammar.clearRuleByName("scene");

        recognizer.setActiveTags(getSceneCommands());
    }

    public void sendTalkText(String text) {
        // Sends the text as an online query with the current talk type.
        putCustomText(talkType, text);
    }

    public void updateGrammarModel(String grammarTag, String grammarData) {
        if (recognizer != null) {
            recognizer.updateGrammar(grammarTag, grammarData);
        }
    }

    public void setRecognizerPaused(boolean paused) {
        if (recognizer != null) {
            recognizer.setPaused(paused);
        }
    }

    /**
     * Returns the operator object for a name, only when the matching mode or switch is active;
     * unknown names and inactive features give null. "OPERATE_GRAMMAR" is always returned, and
     * "OPERATE_FULLVOICE" needs the scene module built.
     */
    public Object getOperatorByName(String name) {
        Object operator = null;

        if ("OPERATE_SERVER".equals(name)) {
            if (VUI_TYPE_SERVER.equals(VuiConfig.vuiType)) {
                operator = serverOperator;
            }
        } else if ("OPERATE_CONTROL".equals(name)) {
            if (VUI_TYPE_CONTROL.equals(VuiConfig.vuiType)) {
                operator = controlOperator;
            }
        } else if ("OPERATE_GRAMMAR".equals(name)) {
            operator = grammarOperator;
        } else if ("OPERATE_WAKEUP".equals(name)) {
            if ("ON".equals(VuiConfig.wakeupSwitch)) {
                operator = wakeupOperator;
            }
        } else if ("OPERATE_NEW_CHANNEL".equals(name)) {
            if (VuiConfig.newChannelSwitch.equals("ON")) {
                operator = newChannelOperator;
            }
        } else if ("OPERATE_UPDATE".equals(name)) {
            if ("ON".equals(VuiConfig.updateSwitch)) {
                operator = updateOperator;
            }
        } else if ("OPERATE_FULLVOICE".equals(name)) {
            operator = fullVoice.getOperator();
        }

        return operator;
    }

    /**
     * Releases engines and clears state: maps are emptied and set to null, so later
     * saveGrammarData calls return early. The grammar, recognizer, wakeup engine and recorder are
     * released and dropped, and the connectivity receiver and scene module are released. Because
     * isInitialized stays true, the instance cannot be set up again afterwards.
     */
    public void release() {
        LogUtil.d("RecognizerTalk", "release");
        isWakeupActive = false;
        UscLogPush.pushEventLog(context);
        if (grammarFiles != null) {
            grammarFiles.clear();
            grammarFiles = null;
        }
        if (grammarHashes != null) {
            grammarHashes.clear();
            grammarHashes = null;
        }
        if (deviceInfoMap != null) {
            deviceInfoMap.clear();
            deviceInfoMap = null;
        }
        if (grammar != null) {
            grammar.clearAll();
            grammar = null;
        }
        if (recognizer != null) {
            recognizer.release();
            recognizer.setListener((RecognizerListener) null);
            recognizer = null;
        }
        if (wakeup != null) {
            wakeup.release();
            wakeup.setListener((WakeupCallback) null);
            wakeup = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        unregisterConnectivityReceiver();
        UscLogPush.setLogServiceEvent(context, "LogPushAppExit", "");
    }

    /**
     * Forwards the setting to the recognizer and makes startTalk skip or use the recorder
     * accordingly; the local flag is updated even before the recognizer exists.
     */
    public void setRecordingDisabled(boolean disable) {
        if (recognizer != null) {
            recognizer.setRecordingDisabled(disable);
        }
        isRecordEnabled = !disable;
    }

    /**
     * Stops recording first, posts handler message 5, ends recognition with stop() and the timeout
     * with it, then reports the talk as stopped.
     */
    public void stopTalk() {
        LogUtil.i("RecognizerTalk", "RecognizerTalk..stopTalk");
        stopRecording();
        handler.sendEmptyMessage(5);
        cancelTalk();
        onTalkStop();
    }

    public void setTalkType(String type) {
        // The type is only stored once the recognizer exists; earlier calls are ignored.
        if (recognizer != null) {
            talkType = type;
        }
    }

    public void cancel() {
        // Marks the talk as cancelled and ends recognition through cancel(); unlike stopTalk it
        // leaves recording running and fires no stop callback.
        isCanceled = true;
        stopTalkRecognition();
    }

    public void setOffLineMode(String netMode) {
        // Overwrites the global net mode read by startTalk; it should be one of the NETMODE_*
        // values, otherwise startTalk picks no mode.
        VuiConfig.netMode = netMode;
    }

    /**
     * Returns the control operator only in control mode, and null otherwise.
     */
    public Object getControlOperator() {
        return VUI_TYPE_CONTROL.equals(VuiConfig.vuiType) ? controlOperator : null;
    }

    public void setRecognizerScreen(String recognizerScreen) {
        if (recognizer != null) {
            recognizer.setRecognizerScreen(recognizerScreen);
        }
    }

    /**
     * Returns the server operator only in server mode, and null otherwise.
     */
    public Object getServerOperator() {
        return VUI_TYPE_SERVER.equals(VuiConfig.vuiType) ? serverOperator : null;
    }

    public void setRecognizerScreenParam(String screenParam) {
        if (recognizer != null) {
            recognizer.setRecognizerScreenParam(screenParam);
        }
    }

    public Object getWakeupOperator() {
        return "ON".equals(VuiConfig.wakeupSwitch) ? wakeupOperator : null;
    }

    public void setScreenName(String screenName) {
        // Stored only; onTalkStart passes it to the recognizer at the next talk.
        this.screenName = screenName;
    }

    /**
     * Returns the new channel operator only when the new channel switch is "ON".
     */
    public Object getNewChannelOperator() {
        LogUtil.i("RecognizerTalk", "getNewChannelOperator.." + VuiConfig.newChannelSwitch);
        return VuiConfig.newChannelSwitch.equals("ON") ? newChannelOperator : null;
    }

    public void setScreenParam(String screenParam) {
        this.screenParam = screenParam;
    }

    public String getVuiType() {
        return VuiConfig.vuiType;
    }
}
