package com.selvavel.betterauth.common;

import java.util.List;

/**
 * Utility class to determine if a given chat message is a sensitive command, 
 * and to return a masked version of it for display on screen.
 */
public class ChatMasker {

    /**
     * Checks if the provided text matches any of the currently configured sensitive commands.
     * The evaluation is case-insensitive.
     */
    public static boolean isSensitiveCommand(String text) {
        if (!ConfigManager.config.enableMasking) {
            return false;
        }

        if (text == null || text.isEmpty()) {
            return false;
        }

        String lower = text.toLowerCase();
        List<String> commands = ConfigManager.getMaskedCommandsForCurrentServer();
        
        // Iterate through configured prefix patterns
        for (String cmd : commands) {
            if (lower.startsWith(cmd.toLowerCase())) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Takes the raw command text, checks it against the masked prefixes, 
     * and generates a masked version for display on screen (e.g. "/login ****").
     * 
     * @param text The raw chat string
     * @return The masked chat string, or the original if not a sensitive command
     */
    public static String maskText(String text) {
        if (!isSensitiveCommand(text)) {
            return text;
        }

        String lower = text.toLowerCase();
        List<String> commands = ConfigManager.getMaskedCommandsForCurrentServer();
        
        for (String cmd : commands) {
            String lowerCmd = cmd.toLowerCase();
            if (lower.startsWith(lowerCmd)) {
                int cmdLength = cmd.length();
                if (text.length() >= cmdLength) {
                    String prefix = text.substring(0, cmdLength);
                    String password = text.substring(cmdLength);
                    
                    StringBuilder masked = new StringBuilder(prefix);
                    if (password != null && !password.isEmpty()) {
                        for (int i = 0; i < password.length(); i++) {
                            masked.append("*");
                        }
                    }
                    return masked.toString();
                }
            }
        }
        
        return text;
    }
}
