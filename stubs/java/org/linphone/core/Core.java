// Stands in for the Linphone SDK's Core (a native SIP engine, not available here). No SIP traffic
// and no media: accounts, registrations, calls, call logs and the local conference keep real state
// and move through the SDK's states. Listeners are told on the main thread (through a Handler on
// the main looper), so tests can idle the looper to see each step. The remote side is played
// here: a registration succeeds when the account has credentials, an outgoing call rings and
// is answered after RING_MS, an incoming call is raised with receiveCall().
package org.linphone.core;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import org.linphone.core.tools.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Core {
    /** How long the remote side of an outgoing call rings before it answers, in ms. */
    public static final long RING_MS = 2000;

    private final Config config;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ProxyConfig> proxyConfigs = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<CallLog> callLogs = new CopyOnWriteArrayList<>();
    private final List<Participant> participants = new CopyOnWriteArrayList<>();
    private final List<String> videoDevices = new ArrayList<>();
    private ProxyConfig defaultProxyConfig;
    private Call currentCall;
    private PresenceModel presenceModel = new PresenceModel();
    private Object nativeVideoWindowId;
    private String videoDevice;
    private boolean started;
    private boolean networkReachable = true;
    private boolean micEnabled = true;
    private boolean conferenceEntered;

    Core(Config config, Context context) {
        this.config = config;
        this.context = context;
        loadAccounts();
        reloadVideoDevices();
    }

    public Config getConfig() {
        return config;
    }

    // ---- listeners -------------------------------------------------------------------------

    public void addListener(CoreListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    private void notifyCallState(final Call call, final Call.State state, final String message) {
        handler.post(() -> {
            for (CoreListener l : listeners) l.onCallStateChanged(this, call, state, message);
        });
    }

    private void notifyRegistration(final ProxyConfig proxy, final RegistrationState state, final String message) {
        handler.post(() -> {
            for (CoreListener l : listeners) l.onRegistrationStateChanged(this, proxy, state, message);
        });
    }

    // ---- life cycle ------------------------------------------------------------------------

    /** Follows the device's default network, as the SDK does, to know whether SIP can be reached. */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            handler.post(() -> setNetworkReachable(true));
        }

        @Override
        public void onLost(Network network) {
            handler.post(() -> setNetworkReachable(false));
        }
    };

    private ConnectivityManager connectivityManager() {
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Starts the core and registers the accounts that have registration enabled. */
    public int start() {
        if (started) return 0;
        started = true;
        Log.i("[Core] Started");
        ConnectivityManager cm = connectivityManager();
        if (cm != null) {
            android.net.NetworkInfo active = cm.getActiveNetworkInfo();
            networkReachable = active != null && active.isConnected();
            cm.registerDefaultNetworkCallback(networkCallback);
        }
        for (ProxyConfig p : proxyConfigs) applyProxyConfig(p);
        return 0;
    }

    /** Ends every call, unregisters and stops. */
    public void stop() {
        if (!started) return;
        terminateAllCalls();
        for (ProxyConfig p : proxyConfigs) unregister(p);
        started = false;
        ConnectivityManager cm = connectivityManager();
        if (cm != null) cm.unregisterNetworkCallback(networkCallback);
        config.sync();
        Log.i("[Core] Stopped");
    }

    public boolean isNetworkReachable() {
        return networkReachable;
    }

    public void setNetworkReachable(boolean reachable) {
        if (networkReachable == reachable) return;
        networkReachable = reachable;
        if (reachable) refreshRegisters();
        else for (ProxyConfig p : proxyConfigs) setRegistration(p, RegistrationState.None, "Network unreachable");
    }

    // ---- accounts --------------------------------------------------------------------------

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig(this);
    }

    public int addProxyConfig(ProxyConfig proxy) {
        if (!proxyConfigs.contains(proxy)) proxyConfigs.add(proxy);
        if (defaultProxyConfig == null) defaultProxyConfig = proxy;
        applyProxyConfig(proxy);
        return 0;
    }

    public void removeProxyConfig(ProxyConfig proxy) {
        unregister(proxy);
        proxyConfigs.remove(proxy);
        if (defaultProxyConfig == proxy) defaultProxyConfig = proxyConfigs.isEmpty() ? null : proxyConfigs.get(0);
        saveAccounts();
    }

    public ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void setDefaultProxyConfig(ProxyConfig proxy) {
        defaultProxyConfig = proxy;
        saveAccounts();
    }

    /** Removes every account (unregistering it first). */
    public void clearProxyConfig() {
        for (ProxyConfig p : proxyConfigs) unregister(p);
        proxyConfigs.clear();
        defaultProxyConfig = null;
        saveAccounts();
    }

    /** The stand-in keeps accounts as proxy configs only, so this clears the same list. */
    public void clearAccounts() {
        clearProxyConfig();
    }

    public void addAuthInfo(AuthInfo info) {
        AuthInfo old = findAuthInfo(info.getRealm(), info.getUsername(), info.getDomain());
        if (old != null) authInfos.remove(old);
        authInfos.add(info);
        saveAccounts();
    }

    public AuthInfo[] getAuthInfoList() {
        return authInfos.toArray(new AuthInfo[0]);
    }

    public void clearAllAuthInfo() {
        authInfos.clear();
        saveAccounts();
    }

    /** The credentials for that username and domain (the realm, when given, must match too). */
    public AuthInfo findAuthInfo(String realm, String username, String domain) {
        for (AuthInfo a : authInfos) {
            if (username != null && !username.equals(a.getUsername())) continue;
            if (domain != null && a.getDomain() != null && !domain.equalsIgnoreCase(a.getDomain())) continue;
            if (realm != null && a.getRealm() != null && !realm.equals(a.getRealm())) continue;
            return a;
        }
        return null;
    }

    /** Accounts and credentials live in the config, as the SDK keeps them: [proxy_N], [auth_info_N]. */
    private void loadAccounts() {
        for (int i = 0; config.hasSection("auth_info_" + i); i++) {
            String s = "auth_info_" + i;
            authInfos.add(new AuthInfo(config.getString(s, "username", null), config.getString(s, "userid", null),
                    config.getString(s, "passwd", null), config.getString(s, "ha1", null),
                    config.getString(s, "realm", null), config.getString(s, "domain", null)));
        }
        for (int i = 0; config.hasSection("proxy_" + i); i++) {
            String s = "proxy_" + i;
            ProxyConfig p = new ProxyConfig(this);
            p.setIdentityAddress(Address.parse(config.getString(s, "reg_identity", null)));
            p.setServerAddr(config.getString(s, "reg_proxy", null));
            p.setExpires(config.getInt(s, "reg_expires", 3600));
            p.setRegisterEnabled(config.getBool(s, "reg_sendregister", true));
            proxyConfigs.add(p);
        }
        int def = config.getInt("sip", "default_proxy", 0);
        if (def >= 0 && def < proxyConfigs.size()) defaultProxyConfig = proxyConfigs.get(def);
    }

    private void saveAccounts() {
        for (int i = 0; i < 100 && config.hasSection("proxy_" + i); i++) config.cleanSection("proxy_" + i);
        for (int i = 0; i < 100 && config.hasSection("auth_info_" + i); i++) config.cleanSection("auth_info_" + i);
        for (int i = 0; i < proxyConfigs.size(); i++) {
            ProxyConfig p = proxyConfigs.get(i);
            String s = "proxy_" + i;
            config.setString(s, "reg_identity", p.getIdentityAddress() == null ? null : p.getIdentityAddress().asString());
            config.setString(s, "reg_proxy", p.getServerAddr());
            config.setInt(s, "reg_expires", p.getExpires());
            config.setBool(s, "reg_sendregister", p.isRegisterEnabled());
        }
        for (int i = 0; i < authInfos.size(); i++) {
            AuthInfo a = authInfos.get(i);
            String s = "auth_info_" + i;
            config.setString(s, "username", a.getUsername());
            config.setString(s, "userid", a.getUserid());
            config.setString(s, "passwd", a.getPassword());
            config.setString(s, "ha1", a.getHa1());
            config.setString(s, "realm", a.getRealm());
            config.setString(s, "domain", a.getDomain());
        }
        config.setInt("sip", "default_proxy", defaultProxyConfig == null ? -1 : proxyConfigs.indexOf(defaultProxyConfig));
        config.sync();
    }

    void applyProxyConfig(ProxyConfig proxy) {
        if (!proxyConfigs.contains(proxy)) return;
        saveAccounts();
        if (!started) return;
        if (proxy.isRegisterEnabled()) register(proxy);
        else unregister(proxy);
    }

    private void register(final ProxyConfig proxy) {
        setRegistration(proxy, RegistrationState.Progress, "Registration in progress");
        handler.post(() -> {
            if (!proxyConfigs.contains(proxy) || !proxy.isRegisterEnabled() || !started) return;
            Address identity = proxy.getIdentityAddress();
            if (!networkReachable) {
                setRegistration(proxy, RegistrationState.Failed, "Network unreachable");
            } else if (identity == null) {
                setRegistration(proxy, RegistrationState.Failed, "No identity");
            } else {
                AuthInfo auth = findAuthInfo(null, identity.getUsername(), identity.getDomain());
                if (auth != null && auth.hasSecret()) {
                    setRegistration(proxy, RegistrationState.Ok, "Registration successful");
                } else {
                    setRegistration(proxy, RegistrationState.Failed, "Unauthorized");
                }
            }
        });
    }

    private void unregister(ProxyConfig proxy) {
        if (proxy.getState() == RegistrationState.Ok || proxy.getState() == RegistrationState.Progress) {
            setRegistration(proxy, RegistrationState.Cleared, "Unregistration done");
        }
    }

    private void setRegistration(ProxyConfig proxy, RegistrationState state, String message) {
        if (proxy.getState() == state) return;
        proxy.setState(state);
        Log.i("[Core] Registration of ", proxy.getIdentityAddress(), " is ", state, " (", message, ")");
        notifyRegistration(proxy, state, message);
    }

    /** Registers again every account that has registration enabled. */
    public void refreshRegisters() {
        if (!started) return;
        for (ProxyConfig p : proxyConfigs) {
            if (p.isRegisterEnabled()) register(p);
        }
    }

    /** Registers the accounts that are not registered yet. */
    public void ensureRegistered() {
        if (!started) return;
        for (ProxyConfig p : proxyConfigs) {
            if (p.isRegisterEnabled() && p.getState() != RegistrationState.Ok
                    && p.getState() != RegistrationState.Progress) {
                register(p);
            }
        }
    }

    // ---- addresses -------------------------------------------------------------------------

    /**
     * A SIP address from what the user typed: a full "sip:" address as it is, else a user name or
     * number on the default account's domain. Null when there is no domain to use.
     */
    public Address interpretUrl(String url) {
        if (url == null || url.trim().isEmpty()) return null;
        String u = url.trim();
        if (u.startsWith("sip:") || u.startsWith("sips:") || u.contains("<")) return Address.parse(u);
        String user = u;
        String domain = null;
        int at = u.indexOf('@');
        if (at > 0) {
            user = u.substring(0, at);
            domain = u.substring(at + 1);
        } else if (defaultProxyConfig != null) {
            domain = defaultProxyConfig.getDomain();
            String normalized = defaultProxyConfig.normalizePhoneNumber(user);
            if (normalized != null) user = normalized;
        }
        if (domain == null || domain.isEmpty()) return null;
        return Address.parse("sip:" + user + "@" + domain);
    }

    // ---- calls -----------------------------------------------------------------------------

    public CallParams createCallParams(Call call) {
        return call != null ? call.getCurrentParams().copy() : new CallParams();
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    /** The call whose media runs now; null when none (e.g. all paused, or an unanswered call). */
    public Call getCurrentCall() {
        return currentCall;
    }

    private void setCallState(Call call, Call.State state, String message) {
        call.setState(state);
        Log.i("[Core] Call with ", call.getRemoteAddress().asStringUriOnly(), " is ", state, " (", message, ")");
        notifyCallState(call, state, message);
        if (state == Call.State.Released) {
            calls.remove(call);
            if (currentCall == call) currentCall = null;
            removeParticipant(call);
            CallLog.Status status;
            if (call.wasConnected()) status = CallLog.Status.Success;
            else if (call.getReason() == Reason.Declined || call.getReason() == Reason.Busy) status = CallLog.Status.Declined;
            else if (call.getDir() == Call.Dir.Incoming) status = CallLog.Status.Missed;
            else status = CallLog.Status.Aborted;
            CallLog log = new CallLog(call.getDir(), call.getRemoteAddress(), call.getStartDate() / 1000,
                    call.getDuration(), status);
            call.setCallLog(log);
            callLogs.add(0, log);
        }
    }

    /** Places a call; it rings at once and the remote side answers after RING_MS. */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || !started) return null;
        final Call call = new Call(this, Call.Dir.Outgoing, address.clone(),
                params != null ? params.copy() : new CallParams());
        pauseCurrentCall();
        calls.add(call);
        currentCall = call;
        setCallState(call, Call.State.OutgoingInit, "Starting outgoing call");
        if (!networkReachable || defaultProxyConfig == null || defaultProxyConfig.getState() != RegistrationState.Ok) {
            handler.post(() -> fail(call, Reason.IOError, "Service Unavailable", 503));
            return call;
        }
        handler.post(() -> {
            if (call.getState() != Call.State.OutgoingInit) return;
            setCallState(call, Call.State.OutgoingProgress, "Outgoing call in progress");
            setCallState(call, Call.State.OutgoingRinging, "Remote ringing");
        });
        handler.postDelayed(() -> {
            if (call.getState() != Call.State.OutgoingRinging) return;
            setCallState(call, Call.State.Connected, "Connected");
            setCallState(call, Call.State.StreamsRunning, "Streams running");
        }, RING_MS);
        return call;
    }

    /**
     * Stand-in only: the remote party at that address (a user name, number or SIP address) calls
     * us. The call is IncomingReceived until accepted or declined; left alone, it ends as missed
     * after the [sip] inc_timeout seconds of the config (30 by default).
     */
    public Call receiveCall(String fromAddress) {
        Address from = interpretUrl(fromAddress);
        if (from == null || !started) return null;
        final Call call = new Call(this, Call.Dir.Incoming, from, new CallParams());
        calls.add(call);
        setCallState(call, Call.State.IncomingReceived, "Incoming call");
        int timeout = config.getInt("sip", "inc_timeout", 30);
        handler.postDelayed(() -> {
            if (call.getState() == Call.State.IncomingReceived) {
                call.setErrorInfo(Reason.NotAnswered, "Not answered", 487);
                setCallState(call, Call.State.End, "Call not answered");
                handler.post(() -> setCallState(call, Call.State.Released, "Call released"));
            }
        }, timeout * 1000L);
        return call;
    }

    private void fail(Call call, Reason reason, String phrase, int code) {
        if (call.getState() == Call.State.Released) return;
        call.setErrorInfo(reason, phrase, code);
        setCallState(call, Call.State.Error, phrase);
        setCallState(call, Call.State.Released, "Call released");
    }

    private void pauseCurrentCall() {
        if (currentCall != null && currentCall.getState() == Call.State.StreamsRunning) {
            pauseCall(currentCall);
        }
    }

    public int acceptCall(final Call call) {
        if (call.getState() != Call.State.IncomingReceived && call.getState() != Call.State.IncomingEarlyMedia) {
            return -1;
        }
        pauseCurrentCall();
        currentCall = call;
        setCallState(call, Call.State.Connected, "Connected");
        setCallState(call, Call.State.StreamsRunning, "Streams running");
        return 0;
    }

    int declineCall(final Call call, Reason reason) {
        if (call.getState() != Call.State.IncomingReceived && call.getState() != Call.State.IncomingEarlyMedia) {
            return -1;
        }
        call.setErrorInfo(reason, "Call declined", reason == Reason.Busy ? 486 : 603);
        setCallState(call, Call.State.End, "Call declined");
        handler.post(() -> setCallState(call, Call.State.Released, "Call released"));
        return 0;
    }

    int terminateCall(final Call call) {
        Call.State s = call.getState();
        if (s == Call.State.End || s == Call.State.Error || s == Call.State.Released) return -1;
        if (!call.wasConnected() && call.getDir() == Call.Dir.Incoming) {
            call.setErrorInfo(Reason.Declined, "Call declined", 603);
        }
        setCallState(call, Call.State.End, "Call terminated");
        handler.post(() -> setCallState(call, Call.State.Released, "Call released"));
        return 0;
    }

    public int terminateAllCalls() {
        for (Call c : calls) terminateCall(c);
        return 0;
    }

    int pauseCall(Call call) {
        if (call.getState() != Call.State.StreamsRunning) return -1;
        setCallState(call, Call.State.Pausing, "Pausing call");
        setCallState(call, Call.State.Paused, "Call paused");
        if (currentCall == call) currentCall = null;
        return 0;
    }

    int resumeCall(Call call) {
        if (call.getState() != Call.State.Paused) return -1;
        if (currentCall != null && currentCall != call) pauseCurrentCall();
        if (isInConference() && !isParticipant(call)) conferenceEntered = false;
        setCallState(call, Call.State.Resuming, "Resuming call");
        setCallState(call, Call.State.StreamsRunning, "Streams running");
        currentCall = call;
        return 0;
    }

    int updateCall(Call call, CallParams params) {
        if (call.getState() != Call.State.StreamsRunning || params == null) return -1;
        setCallState(call, Call.State.Updating, "Updating call");
        call.getCurrentParams().setVideoEnabled(params.isVideoEnabled());
        call.getCurrentParams().setMediaEncryption(params.getMediaEncryption());
        call.getCurrentParams().setLowBandwidthEnabled(params.isLowBandwidthEnabled());
        call.getCurrentParams().setAudioBandwidthLimit(params.getAudioBandwidthLimit());
        handler.post(() -> {
            if (call.getState() == Call.State.Updating) setCallState(call, Call.State.StreamsRunning, "Streams running");
        });
        return 0;
    }

    int transferCall(final Call call, String referTo) {
        Address target = interpretUrl(referTo);
        Call.State s = call.getState();
        if (target == null || (s != Call.State.StreamsRunning && s != Call.State.Paused)) return -1;
        setCallState(call, Call.State.End, "Call transferred to " + target.asStringUriOnly());
        handler.post(() -> setCallState(call, Call.State.Released, "Call released"));
        return 0;
    }

    public CallLog[] getCallLogs() {
        return callLogs.toArray(new CallLog[0]);
    }

    public void clearCallLogs() {
        callLogs.clear();
    }

    // ---- local conference ------------------------------------------------------------------

    /** Merges every running or paused call into the local conference and joins it. */
    public int addAllToConference() {
        for (Call c : calls) {
            Call.State s = c.getState();
            if ((s == Call.State.StreamsRunning || s == Call.State.Paused) && !isParticipant(c)) {
                participants.add(new Participant(c));
                if (s == Call.State.Paused) {
                    setCallState(c, Call.State.Resuming, "Resuming call");
                    setCallState(c, Call.State.StreamsRunning, "Streams running");
                }
            }
        }
        if (participants.isEmpty()) return -1;
        conferenceEntered = true;
        currentCall = null;
        return 0;
    }

    public boolean isInConference() {
        return conferenceEntered && !participants.isEmpty();
    }

    public int leaveConference() {
        if (participants.isEmpty()) return -1;
        conferenceEntered = false;
        return 0;
    }

    public int enterConference() {
        if (participants.isEmpty()) return -1;
        pauseCurrentCall();
        conferenceEntered = true;
        return 0;
    }

    /** Participants plus the local user while joined. */
    public int getConferenceSize() {
        return participants.isEmpty() ? 0 : participants.size() + (conferenceEntered ? 1 : 0);
    }

    public Participant[] getConferenceParticipants() {
        return participants.toArray(new Participant[0]);
    }

    /** Takes the call out of the conference; it stays up, paused. */
    public int removeFromConference(Call call) {
        if (!removeParticipant(call)) return -1;
        pauseCall(call);
        return 0;
    }

    private boolean isParticipant(Call call) {
        for (Participant p : participants) if (p.getCall() == call) return true;
        return false;
    }

    private boolean removeParticipant(Call call) {
        for (Participant p : participants) {
            if (p.getCall() == call) {
                participants.remove(p);
                if (participants.size() == 1) {
                    // A conference of one is an ordinary call again.
                    Call last = participants.get(0).getCall();
                    participants.clear();
                    if (conferenceEntered) currentCall = last;
                    conferenceEntered = false;
                }
                return true;
            }
        }
        return false;
    }

    // ---- media settings (no media here, only their state) -----------------------------------

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    public Object getNativeVideoWindowId() {
        return nativeVideoWindowId;
    }

    public void setNativeVideoWindowId(Object windowId) {
        nativeVideoWindowId = windowId;
    }

    /** Lists the device's cameras again (after the CAMERA permission was granted, say). */
    public void reloadVideoDevices() {
        videoDevices.clear();
        int n = Camera.getNumberOfCameras();
        for (int i = 0; i < n; i++) videoDevices.add("Camera" + i);
    }

    public String[] getVideoDevicesList() {
        return videoDevices.toArray(new String[0]);
    }

    /** The camera calls would use; null when the device has none. */
    public String getVideoDevice() {
        if (videoDevice == null && !videoDevices.isEmpty()) videoDevice = videoDevices.get(0);
        return videoDevice;
    }

    public int setVideoDevice(String device) {
        if (!videoDevices.contains(device)) return -1;
        videoDevice = device;
        return 0;
    }

    // ---- presence and logs -----------------------------------------------------------------

    public PresenceModel createPresenceModel() {
        return new PresenceModel();
    }

    public PresenceModel getPresenceModel() {
        return presenceModel;
    }

    public void setPresenceModel(PresenceModel model) {
        presenceModel = model;
    }

    /** Deletes the collected log file. */
    public void resetLogCollection() {
        File f = Factory.instance().logCollectionFile();
        if (f != null && f.exists() && !f.delete()) Log.w("[Core] Can't delete ", f);
    }
}
