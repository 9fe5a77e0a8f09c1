#!/usr/bin/env bash
# Starts Debian's mosquitto (anonymous, loopback only) and the stand-in live server
# (stubs/com/weldemex/stub/live) on a data folder:
#   bash stubs/run-live.sh [data-folder] [http-port] [broker-port]   defaults: stubs/live-data 8091 1884
# The site's data names the live server ("liveServer": "http://127.0.0.1:8091/").
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
data="$(realpath "${1:-$root/stubs/live-data}")"
http="${2:-8091}"; broker="${3:-1884}"
cd "$root"
conf="$(mktemp)"
printf 'listener %s 127.0.0.1\nallow_anonymous true\n' "$broker" > "$conf"
"$(command -v mosquitto || echo /usr/sbin/mosquitto)" -c "$conf" &
trap 'kill $!; rm -f "$conf"' EXIT
mvn -q -B -Dstyle.color=never dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/live-cp.txt
mkdir -p target/live
javac -nowarn -d target/live -cp "$(cat target/live-cp.txt)" stubs/com/weldemex/stub/live/*.java
java -cp "target/live:$(cat target/live-cp.txt)" com.weldemex.stub.live.LiveServer "$data" "$http" 127.0.0.1 "$broker"
