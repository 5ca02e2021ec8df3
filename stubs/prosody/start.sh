#!/bin/bash
# Starts the chat stand-in (Debian's prosody, config next to this script) on 127.0.0.1:5222 unless it
# already runs: makes the self-signed certificate for chat.classifieds.example and the truststore the
# tests' JVM trusts (/tmp/evrovex-prosody/truststore.jks, password "changeit", named in pom.xml), and
# registers the chat accounts of the backend stand-in's seeded users (numeric id / account password).
# Safe to run again.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
run=/tmp/evrovex-prosody
cfg=$here/prosody.cfg.lua
domain=chat.classifieds.example
mkdir -p "$run/data"
exec 9>"$run/start.lock"
flock 9

if [ ! -s "$run/truststore.jks" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$domain" \
    -addext "subjectAltName=DNS:$domain,DNS:conference.$domain" \
    -keyout "$run/chat.key" -out "$run/chat.crt" 2>/dev/null
  rm -f "$run/truststore.tmp"
  ${JAVA_HOME:+$JAVA_HOME/bin/}keytool -importcert -noprompt -alias chat -file "$run/chat.crt" \
    -keystore "$run/truststore.tmp" -storetype JKS -storepass changeit >/dev/null 2>&1
  mv "$run/truststore.tmp" "$run/truststore.jks"
fi

# Seeded users of stubs/server/seed.json: numeric id and password.
for account in 101:secret123 102:secret456; do
  prosodyctl --config "$cfg" register "${account%%:*}" "$domain" "${account#*:}" >/dev/null
done

if [ -s "$run/prosody.pid" ] && kill -0 "$(cat "$run/prosody.pid")" 2>/dev/null; then
  exit 0
fi
# The package's own service (default config, started by apt on some machines) would hold the port.
if [ -s /run/prosody/prosody.pid ]; then
  kill "$(cat /run/prosody/prosody.pid)" 2>/dev/null || true
  sleep 1
fi
prosody --config "$cfg" -D 9>&- >/dev/null 2>&1
for _ in $(seq 1 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
    exit 0
  fi
  sleep 0.2
done
echo "prosody did not start; see $run/prosody.log" >&2
exit 1
