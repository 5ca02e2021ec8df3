#!/bin/bash
# The start command (README): starts the stand-ins on loopback (the chat server here; the backend stand-in runs
# inside the app's JVM), runs the app from its launcher under Robolectric, saving each screen it reaches as a PNG
# under target/screens/ and printing its texts (src/test/java/com/evrovex/StartApp.java), then stops the stand-ins.
set -euo pipefail
cd "$(dirname "$0")/.."
pid=/tmp/evrovex-prosody/prosody.pid
# The chat server is stopped on exit only when this run started it.
if ! { [ -s "$pid" ] && kill -0 "$(cat "$pid")" 2>/dev/null; }; then
  trap 'kill "$(cat "$pid")" 2>/dev/null || true' EXIT
fi
bash stubs/prosody/start.sh
rm -rf target/screens
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
