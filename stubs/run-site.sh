#!/usr/bin/env bash
# Starts the stand-in site (stubs/com/weldemex/site/SiteServer.java) on a data file and a port:
#   bash stubs/run-site.sh [data.json] [port]      defaults: stubs/site-data.json 8090
# It builds only the site (it needs Gson alone), then serves http://127.0.0.1:<port>.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
data="$(realpath "${1:-$root/stubs/site-data.json}")"
cd "$root"
mvn -q -B -Dstyle.color=never dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/site-cp.txt
mkdir -p target/site
javac -nowarn -d target/site -cp "$(cat target/site-cp.txt)" stubs/com/weldemex/site/*.java
exec java -cp "target/site:$(cat target/site-cp.txt)" com.weldemex.site.SiteServer "$data" "${2:-8090}"
