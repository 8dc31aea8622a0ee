#!/usr/bin/env bash
# Starts the app as its host does: the API stand-in on a loopback port, then the app under
# Robolectric from its manifest and launcher until MenuActivity shows, pointed at that server.
# Prints which activity and fragment show and writes target/start.png. Usage: scripts/start.sh [PORT]
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-8080}"
log=$(mktemp)
scripts/api-server.sh "$port" > "$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$log"' EXIT
until grep -q "API stand-in serving" "$log"; do
  kill -0 $server 2>/dev/null || { cat "$log"; exit 1; }
  sleep 1
done
mvn -q surefire:test -Dtest=AppStart -Dmaven.test.redirectTestOutputToFile=false -Dapi.url="http://127.0.0.1:$port/services/v2/" | grep -E "^(Showing|Screenshot):"
