#!/usr/bin/env bash
# Builds and starts the API stand-in (stubs/api-server) on loopback: scripts/api-server.sh PORT
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -cp "target/test-classes:$(cat target/test-classpath.txt)" apiserver.ApiServerKt "${1:-8080}"
