/*
 * Command codes lead each protocol line, and replies follow them with a status, where 0 means
 * success.
 */
package com.RenmeRix.Engine.Networking;

public interface CommunicationConstants {
	public static final int COMMAND_LOGIN = 0;
	public static final int COMMAND_QUIT = 1;
	public static final int COMMAND_BROADCAST = 2;
	public static final int COMMAND_CUSTOM_GAME_LOGIC = 3;
	public static final int STATUS_OK = 0;
	public static final int STATUS_ERROR = 1;
}
