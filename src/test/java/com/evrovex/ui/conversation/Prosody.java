package com.evrovex.ui.conversation;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The chat server for a test: runs stubs/prosody/start.sh (starts prosody unless it runs; its certificate
 * is trusted through the truststore that pom.xml's surefire argLine names) and joins rooms as the other
 * party with a second XMPP client.
 */
public class Prosody extends ExternalResource {

    private final List<XMPPTCPConnection> connections = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        assertEquals(0, new ProcessBuilder("bash", "stubs/prosody/start.sh").inheritIO().start().waitFor());
        System.setProperty("evrovex.prosody.config", new java.io.File("stubs/prosody/prosody.cfg.lua").getAbsolutePath());
    }

    @Override
    protected void after() {
        System.clearProperty("evrovex.prosody.config");
        for (XMPPTCPConnection connection : connections) {
            connection.disconnect();
        }
    }

    /** Logs in as the given user and joins the room, if any (nickname = numeric id), collecting what others say there. */
    public Party join(int numericId, String password, String room) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).setHost("127.0.0.1").setPort(5222)
                .setServiceName("chat.classifieds.example").setResource("test").build());
        connections.add(connection);
        connection.connect();
        connection.login(String.valueOf(numericId), password);
        Party party = new Party();
        if (room == null) {
            return party;
        }
        party.room = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(room);
        String self = room + "/" + numericId;
        party.room.addMessageListener(m -> {
            if (m.getBody() != null && !self.equals(m.getFrom())) party.heard.add(m);
        });
        party.room.join(String.valueOf(numericId));
        return party;
    }

    static class Party {
        MultiUserChat room;
        final BlockingQueue<Message> heard = new LinkedBlockingQueue<>();

        Message next() throws InterruptedException {
            Message message = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull("nothing heard in the room", message);
            return message;
        }
    }
}
