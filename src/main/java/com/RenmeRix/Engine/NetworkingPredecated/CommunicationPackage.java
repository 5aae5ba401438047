package com.RenmeRix.Engine.NetworkingPredecated;

import com.RenmeRix.Engine.Networking.Client.ClientConnection;
import com.RenmeRix.Engine.Networking.Client.UDPConnector;
import com.RenmeRix.Engine.Storage.KeyValueStr;

import java.util.ArrayList;

/*
  Class to send stuff formated by Key and Value through the network to another device.
  -addNewKeyValue --> Adds both; key and value to the list, reusing inactive entries.
  -updateByCommPackageStrKey / updateByCommPackageStrKeys_Multiple --> Find matches by key and modify the value.
  -getKeyValueStrByKey --> Finds a matching key; if it isn't found returns an entry with "" values.
  -removeSingleMatchByKey / removeMatchesByKey --> Remove matches by sending them to inactive state.
  -reset --> Sets the list to inactive entries with "" key and value.
  -getCommPackageAsStr --> Getter for the whole sendable string, entries joined by "##".
  -initByCommPackageStr --> Initialization when receiving a string.
  -sendAsCommPackageStr --> Broadcasts the package through UDP.
  -initByGameSocketGetDeleteOfContainingStrMatch --> Takes the first queued message containing the match and initializes from it.
  -enableLockOnParam / disableLockOnParam / waitUntilLockUsageIsReleased --> Lock on a key, "t" locked and "f" released.

	Every exchanged element has the key and value separated. For example:

		KEY: <CLIENT_IP> VALUE: <203.0.113.22>.
*/

public class CommunicationPackage implements UDPConnector {

	// Variables and Collections
	private static final KeyValueStr keyValueStr_Utility = new KeyValueStr();
	/**
	 * Entries are never removed. Inactive ones are free slots that addNewKeyValue fills again, so
	 * the list never shrinks.
	 */
	public final ArrayList<KeyValueStr> listKeyValuesStr = new ArrayList<KeyValueStr>();
	private final ArrayList<String> listMessagesReceived = new ArrayList<String>();
	private String matchedMessage = "";
	private final ClientConnection clientConnection;
	
	// Constructor
	public CommunicationPackage(ClientConnection clientConnection){
		this.clientConnection = clientConnection;
	}

	// Methods
	
	public final KeyValueStr getKeyValueStrByKey(String _key){
		KeyValueStr keyValueStr;
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive){
				if (keyValueStr._key.equals(_key)){
					return keyValueStr; 
				}
			}
		}
		// A miss returns the shared static object, which the next miss or parse in any instance
		// overwrites. Copy its values before calling again.
		keyValueStr_Utility.setValues("","");
		return keyValueStr_Utility;
	}
	
	public final boolean isKeyValueStrByKey_Existant(String _key){
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive){
				if (keyValueStr._key.equals(_key)){
					return true; 
				}
			}
		}
		return false;
	}
	
	public final void reset(){
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive){
				keyValueStr.setValues("","");
				keyValueStr.isActive = false;
			}
		}
	}
	// we can add repeated elements
	public final void addNewKeyValue(String _key, String _value){
		// An empty key or value is stored as a single space, so "" passed in is read back as " ".
		if (_key.equals("")){
			_key = " ";
		}
		if (_value.equals("")){
			_value = " ";
		}
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++) {
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			// The first inactive slot is reused, and a key may be present more than once.
			if (!keyValueStr.isActive) {
				keyValueStr.setValues(_key, _value);
				return;
			}
		}
		listKeyValuesStr.add(new KeyValueStr(_key, _value));
	}
	
	/**
	 * Example: active entries A and B give A's string form, then "##", then B's.
	 */
	public final String getCommPackageAsStr(){
		String commPackageStr = "";
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive) {
				// "##" goes between active entries, whatever inactive ones lie between them.
				commPackageStr += (commPackageStr.equals("") ? "" : "##") + keyValueStr.getAsStringVersion();
			}
		}
		return commPackageStr;
	}
	
	public final void initByCommPackageStr(String commPackageStr){
		// Existing entries are cleared first, so the result holds only what the string carries.
		reset();
		String[] strSplitted = commPackageStr.split("##");
		int len = strSplitted.length;
		for (int i = 0; i < len; i++){
			// Parsing goes through the shared static object, which is overwritten for each part.
			keyValueStr_Utility.setValues_Using_AsStringVersion(strSplitted[i]);
			addNewKeyValue(keyValueStr_Utility._key, keyValueStr_Utility._value);
		}
	}
	
	public final void sendAsCommPackageStr(){
		clientConnection.broadcastUDP(getCommPackageAsStr());
	}
	
	public final void updateByCommPackageStrKey(String commPackageStr){
		String[] strSplitted = commPackageStr.split("##");
		int len = strSplitted.length;
		for (int i = 0; i < len; i++){
			keyValueStr_Utility.setValues_Using_AsStringVersion(strSplitted[i]);
			int size = listKeyValuesStr.size();
			for (int j = 0; j < size; j++){
				KeyValueStr keyValueStr = listKeyValuesStr.get(j);
				// This matches inactive slots too, updates only the first match, and ignores keys
				// not already in the list.
				if (keyValueStr._key.equals(keyValueStr_Utility._key)){
					keyValueStr._value = keyValueStr_Utility._value;
					break;
				}
			}
		}
	}
	
	public final void updateByCommPackageStrKeys_Multiple(String commPackageStr){
		String[] strSplitted = commPackageStr.split("##");
		int len = strSplitted.length;
		for (int i = 0; i < len; i++){
			keyValueStr_Utility.setValues_Using_AsStringVersion(strSplitted[i]);
			int size = listKeyValuesStr.size();
			for (int j = 0; j < size; j++){
				KeyValueStr keyValueStr = listKeyValuesStr.get(j);
				// Every slot with the key is updated, active or not.
				if (keyValueStr._key.equals(keyValueStr_Utility._key)){
					keyValueStr._value = keyValueStr_Utility._value;
				}
			}
		}
	}
	
	public final void removeMatchesByKey(String _key){
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive){
				if (keyValueStr._key.equals(_key)){
					keyValueStr.isActive = false;
				}
			}
		}
	}
	
	public final void removeSingleMatchByKey(String _key){
		int size = listKeyValuesStr.size();
		for (int i = 0; i < size; i++){
			KeyValueStr keyValueStr = listKeyValuesStr.get(i);
			if (keyValueStr.isActive){
				if (keyValueStr._key.equals(_key)){
					keyValueStr.isActive = false;
					break;
				}
			}
		}
	}
	
	
	public final void initByGameSocketGetDeleteOfContainingStrMatch(String strToMatch){
		// The package is cleared even when no queued message matches, leaving it empty.
		reset();
		String packedStr = getAndDeleteQueuedMessageContainingString(strToMatch);
		if (!packedStr.equals("")){
			initByCommPackageStr(packedStr);
		}
	}
	
	/**
	 * Replaces the whole content with one entry, key set to "t", and sends it over UDP.
	 */
	public final void enableLockOnParam(String keyParamName){
		reset();
		addNewKeyValue(keyParamName, "t");
		sendAsCommPackageStr();
	}
	
	public final void disableLockOnParam(String keyParamName){
		reset();
		addNewKeyValue(keyParamName, "f");
		sendAsCommPackageStr();
	}
	
	/**
	 * Spins with no pause or timeout until a queued message for the key carries "f". Messages
	 * carrying "t" are consumed and dropped.
	 */
	public final void waitUntilLockUsageIsReleased(String keyParamName){
		String hostSyncStr;
		boolean isLocked = true;
		while (isLocked){
			// Matching is by substring, so any message containing the key text is taken, even when
			// the text sits in a value.
			hostSyncStr = getAndDeleteQueuedMessageContainingString(keyParamName);
			while (hostSyncStr.equals("")){
				hostSyncStr = getAndDeleteQueuedMessageContainingString(keyParamName);
			}
			reset();
			initByCommPackageStr(hostSyncStr);
			if (getKeyValueStrByKey(keyParamName)._value.equals("f")){
				isLocked = false;
			}
		}
	}

	@Override
	public void connectedUDP() {
		clientConnection.currentMessage = "Connected to UDP Server";
	}

	@Override
	public void loggedInUDP() {
		clientConnection.currentMessage = "Logged in to UDP Server";
	}
	
	@Override
	public void loggedOutUDP() {
		clientConnection.currentMessage = "Logged in to UDP Server";
	}

	@Override
	public void disconnectedUDP() {
		clientConnection.currentMessage = "Disconnected from UDP";
	}

	@Override
	public synchronized void messageReceivedUDP(String message) {
		// Filled from the UDP callback. The add and the take-out are both synchronized on this
		// instance.
		listMessagesReceived.add(message);
	}

	@Override
	public void errorUDP(String message) {
		clientConnection.currentMessage = "Error UDP: "+message.toString();
	}
	
	public final synchronized String getAndDeleteQueuedMessageContainingString(String strToMatchContain){
		matchedMessage = "";
		
		int size = listMessagesReceived.size();
		for (int i = 0; i < size; i++){
			String str = listMessagesReceived.get(i);
			if (str.contains(strToMatchContain)){
				matchedMessage = str;
				// Only the earliest matching message is removed.
				listMessagesReceived.remove(i);
				break;
			}
		}
		return matchedMessage;
	}
	
}
