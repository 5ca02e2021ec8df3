-- Stand-in setup for the app's chat service: Debian's prosody as the XMPP server of
-- chat.classifieds.example, with the multi-user chat rooms the backend stand-in hands out.
-- Started by start.sh; its files live in /tmp/evrovex-prosody.
local run = "/tmp/evrovex-prosody"

run_as_root = true
pidfile = run .. "/prosody.pid"
data_path = run .. "/data"
log = { info = run .. "/prosody.log" }
plugin_paths = {}

modules_enabled = { "disco", "roster", "saslauth", "tls", "ping", "posix" }
modules_disabled = { "s2s" }

-- Clients only, on this machine.
c2s_ports = { 5222 }
c2s_interfaces = { "127.0.0.1" }
c2s_require_encryption = true
authentication = "internal_hashed"

-- Made by start.sh for the name the app uses as its service name.
certificates = run
ssl = { key = run .. "/chat.key", certificate = run .. "/chat.crt" }

VirtualHost "chat.classifieds.example"

-- Rooms are created by the first join and open at once (the app never sends a room configuration), and stay,
-- with their history, when everyone has left, as on the real chat server.
Component "conference.chat.classifieds.example" "muc"
	muc_room_locking = false
	muc_room_default_persistent = true
	muc_room_default_history_length = 50
